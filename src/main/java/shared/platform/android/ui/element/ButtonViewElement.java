/*
 * Adapts any Android view to ButtonElement. Visibility comes from VisibleViewElement, text is set
 * by treating the view as a TextView, and a click runs a plain Runnable.
 */
package shared.platform.android.ui.element;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import shared.platform.core.client.view.ButtonElement;

public class ButtonViewElement<V extends View> extends VisibleViewElement<V> implements ButtonElement {
    public ButtonViewElement(V view) {
        super(view);
    }

    public ButtonViewElement(Activity activity, int id) {
        super(activity, id);
    }

    /**
     * Any object is shown through String.valueOf, so null appears as the text "null" and does not
     * clear the view.
     */
    public void setValue(Object value) {
        setValue(String.valueOf(value));
    }

    /**
     * The view must be a TextView or a subclass of one, or the cast throws.
     */
    @Override
    public void setValue(String value) {
        ((TextView) view).setText(value);
    }

    @Override
    public void setOnClick(Runnable onClick) {
        // Each call replaces the listener that any earlier call set on the view.
        view.setOnClickListener(v -> onClick.run());
    }
}
