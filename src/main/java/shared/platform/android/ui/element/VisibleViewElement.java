/*
 * Base wrapper that holds one Android view in a public field and shows or hides it through
 * ViewHelper. Subclasses add text, clicks or progress on that same view.
 */
package shared.platform.android.ui.element;

import android.app.Activity;
import android.view.View;

import lib.ext.views.ViewHelper;
import shared.platform.core.client.view.VisibleElement;

public class VisibleViewElement<V extends View> implements VisibleElement {
    public final V view;

    public VisibleViewElement(V view) {
        this.view = view;
    }

    public VisibleViewElement(Activity activity, int id) {
        // The lookup runs once, at construction, so the activity's content view must already be
        // set.
        this(activity.<V>findViewById(id));
    }

    @Override
    public void setVisible(boolean visible) {
        ViewHelper.setVisible(view, visible);
    }
}
