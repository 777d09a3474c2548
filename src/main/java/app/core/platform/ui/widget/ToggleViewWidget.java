/*
 * Base for toggle widgets over any view. It keeps the current boolean and the change handler in
 * public fields, and it leaves setValue, setOnValueChanged and reacting to a change to subclasses.
 */
package app.core.platform.ui.widget;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;

import app.core.model.ui.widget.ToggleWidget;

public abstract class ToggleViewWidget<V extends View> extends ViewWidget<V> implements ToggleWidget {
    public boolean value;
    public Consumer<Boolean> valueListener;

    public ToggleViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    public abstract void onValueChanged();
}
