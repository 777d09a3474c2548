/*
 * Base for toggle widgets over any view. setChecked stores the state in checked and calls
 * updateView so the subclass redraws. setOnChangeListener only keeps the handler in
 * changeListener, so subclasses call it when the user toggles.
 */
package com.app.android.presentation.widget;

import android.app.Activity;
import android.view.View;

import com.app.core.presentation.widget.ToggleWidget;

import java.util.function.Consumer;

public abstract class ToggleViewWidget<V extends View> extends VisibleViewWidget<V> implements ToggleWidget {
    public boolean checked;
    public Consumer<Boolean> changeListener;

    public ToggleViewWidget(V view) {
        super(view);
    }

    public ToggleViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    /**
     * Called after each setChecked; it should draw from the checked field.
     */
    public abstract void updateView();

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    @Override
    public void setOnChangeListener(Consumer<Boolean> handler) {
        // A later call replaces the previous handler, and null is stored as given.
        changeListener = handler;
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
