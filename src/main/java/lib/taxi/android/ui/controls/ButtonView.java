/*
 * Adapts a view to ButtonControl: setValue writes its text, and setOnClick routes clicks to a
 * Runnable through ClickListenerAdapter.
 */
package lib.taxi.android.ui.controls;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import lib.taxi.android.ui.listeners.ClickListenerAdapter;
import lib.taxi.core.ui.controls.ButtonControl;

public class ButtonView<V extends View> extends VisibilityView<V> implements ButtonControl {
    public ButtonView(V view) {
        super(view);
    }

    public ButtonView(Activity activity, int id) {
        super(activity, id);
    }

    /**
     * The view must be a TextView or a subclass such as Button, or the cast below throws
     * ClassCastException.
     */
    @Override
    public void setValue(String value) {
        ((TextView) view).setText(value);
    }

    @Override
    public void setOnClick(Runnable action) {
        view.setOnClickListener(new ClickListenerAdapter(action));
    }
}
