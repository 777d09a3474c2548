/*
 * Base class for two-state controls: it stores the checked flag and the listener, and subclasses
 * draw the state in updateView.
 */
package lib.taxi.android.ui.controls;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;

import lib.taxi.android.ui.listeners.ClickListenerAdapter;
import lib.taxi.core.ui.controls.ToggleControl;

public abstract class ToggleView<V extends View> extends VisibilityView<V> implements ToggleControl {
    public boolean checked;
    public Consumer<Boolean> listener;

    public ToggleView(V view) {
        super(view);
    }

    public ToggleView(Activity activity, int id) {
        super(activity, id);
    }

    public abstract void updateView();

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    @Override
    public void setListener(Consumer<Boolean> listener) {
        this.listener = listener;
        // A click reports the opposite of checked without changing it; the listener must call
        // setChecked, as MainController's bind does, for the view to change.
        view.setOnClickListener(new ClickListenerAdapter(() -> listener.accept(!checked)));
    }
}
