/*
 * Wraps a TextView as a TextWidget; the view is given directly or found by id in an activity or a
 * parent view. setText writes straight to the view, and visibility comes from ViewWidget.
 */
package app.core.platform.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.core.model.ui.widget.TextWidget;

public class TextViewWidget<V extends TextView> extends ViewWidget<V> implements TextWidget {
    public TextViewWidget(V view) {
        super(view);
    }

    public TextViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    public TextViewWidget(View parent, int id) {
        super(parent, id);
    }

    @Override
    public void setText(String text) {
        view.setText(text);
    }
}
