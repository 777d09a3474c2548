/*
 * Animates a widget's view open or closed by scaling it vertically over the given duration, and
 * sets its final visibility when the animation ends.
 */
package app.core.taxi.newdriver.ui;

import android.view.View;

import app.core.platform.ui.widget.ViewWidget;
import lib.ext.views.ViewHelper;

public record DetailsVisibilityRunnable(ViewWidget<?> widget, boolean visible, long duration) implements Runnable {
    @Override
    public void run() {
        View view = widget.view;
        if (visible) {
            // When showing, the view starts at scale 0 and is made visible first, so the growth
            // can be seen.
            view.setScaleY(0);
            ViewHelper.setVisible(view, true);
        }
        view.animate().scaleY(visible ? 1 : 0).setDuration(duration).withEndAction(() -> ViewHelper.setVisible(view, visible));
    }
}
