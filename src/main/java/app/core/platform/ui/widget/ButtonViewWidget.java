/*
 * Wraps any Android view as a ButtonWidget: text goes to the view, and each click runs the given
 * action. Visibility and enabling are inherited from ViewWidget.
 */
package app.core.platform.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.core.model.ui.widget.ButtonWidget;

public class ButtonViewWidget<V extends View> extends ViewWidget<V> implements ButtonWidget {
    public ButtonViewWidget(V view) {
        super(view);
    }

    public ButtonViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    public ButtonViewWidget(View parent, int id) {
        super(parent, id);
    }

    /**
     * The cast means the view must be a TextView at runtime, or setText throws ClassCastException.
     */
    @Override
    public void setText(String text) {
        ((TextView) view).setText(text);
    }

    /**
     * Replaces any earlier click listener on the view.
     */
    @Override
    public void setOnClick(Runnable action) {
        view.setOnClickListener(v -> action.run());
    }
}
