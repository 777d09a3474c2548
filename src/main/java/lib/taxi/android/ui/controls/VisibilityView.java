/*
 * Base wrapper that holds one view and implements VisibilityControl through ViewHelper, so hidden
 * means GONE.
 */
package lib.taxi.android.ui.controls;

import android.app.Activity;
import android.view.View;

import lib.ext.views.ViewHelper;
import lib.taxi.core.ui.controls.VisibilityControl;

public class VisibilityView<V extends View> implements VisibilityControl {
    public final V view;

    public VisibilityView(V view) {
        this.view = view;
    }

    public VisibilityView(Activity activity, int id) {
        // The id must name a view in the activity's content, so construct this after
        // setContentView.
        this(activity.<V>findViewById(id));
    }

    @Override
    public void setVisible(boolean visible) {
        ViewHelper.setVisible(view, visible);
    }
}
