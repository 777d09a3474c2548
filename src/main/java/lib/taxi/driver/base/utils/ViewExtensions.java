/*
 * Shows or hides a view, optionally fading its alpha over duration milliseconds.
 */
package lib.taxi.driver.base.utils;

import android.view.View;

import lib.ext.views.ViewHelper;

public final class ViewExtensions {
    public static void setVisibleAnimated(View view, boolean visible, boolean animate, long duration) {
        // When animating, the view stays visible through a fade-out; the end action then applies
        // the final visibility and resets alpha to 1 for the next show.
        ViewHelper.setVisible(view, visible || animate);
        if (!animate) return;
        view.setAlpha(visible ? 0f : 1f);
        view.animate().alpha(visible ? 1f : 0f).setDuration(duration).withEndAction(() -> {
            ViewHelper.setVisible(view, visible);
            view.setAlpha(1f);
        });
    }
}
