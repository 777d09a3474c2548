/*
 * Base wrapper around one Android view, which is resolved once at construction. It provides
 * visibility and enabled control to every widget subclass.
 */
package app.core.platform.ui.widget;

import android.app.Activity;
import android.view.View;

import app.core.model.ui.widget.VisibilityWidget;
import lib.ext.views.ViewHelper;

public class ViewWidget<V extends View> implements VisibilityWidget {
    public final V view;

    public ViewWidget(V view) {
        this.view = view;
    }

    /**
     * findViewById returns null for an id that is not in the layout, and view is then null for the
     * whole life of the widget.
     */
    public ViewWidget(Activity activity, int id) {
        this(activity.<V>findViewById(id));
    }

    public ViewWidget(View parent, int id) {
        this(parent.<V>findViewById(id));
    }

    @Override
    public void setVisible(boolean visible) {
        ViewHelper.setVisible(view, visible);
    }

    public void setEnabled(boolean enabled) {
        // This one method also satisfies setEnabled in ButtonWidget and ValueWidget for the
        // subclasses that implement them.
        view.setEnabled(enabled);
    }
}
