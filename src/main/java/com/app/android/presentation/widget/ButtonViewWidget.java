/*
 * Wraps any Android view as this package's ButtonWidget. setValue puts text on the view, which
 * must be a TextView at runtime, and setOnClick runs the action on every click.
 */
package com.app.android.presentation.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.core.presentation.widget.ButtonWidget;

public class ButtonViewWidget<V extends View> extends VisibleViewWidget<V> implements ButtonWidget {
    public ButtonViewWidget(V view) {
        super(view);
    }

    public ButtonViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(String value) {
        ((TextView) view).setText(value);
    }

    /**
     * Replaces any earlier click listener on the view.
     */
    @Override
    public void setOnClick(Runnable action) {
        view.setOnClickListener(v -> action.run());
    }
}
