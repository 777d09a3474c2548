/*
 * Binds a TextView to TextElement, with visibility inherited from VisibleViewElement. It can wrap
 * a given view or find one by id in an activity.
 */
package shared.platform.android.ui.element;

import android.app.Activity;
import android.widget.TextView;

import shared.platform.core.client.view.TextElement;

public class TextViewElement<V extends TextView> extends VisibleViewElement<V> implements TextElement {
    public TextViewElement(V view) {
        super(view);
    }

    public TextViewElement(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(String value) {
        view.setText(value);
    }
}
