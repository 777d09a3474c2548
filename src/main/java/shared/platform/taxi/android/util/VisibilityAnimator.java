/*
 * Shows or hides a view, either at once or by fading its alpha over the given duration.
 */
package shared.platform.taxi.android.util;

import android.view.View;

import lib.ext.views.ViewHelper;

public final class VisibilityAnimator {
    public static void animateVisibility(View view, boolean visible, boolean animate, long duration) {
        // When animating, the view stays visible during the whole fade and takes its final
        // visibility only in the end action; a fade-in starts from alpha 0.
        view.setAlpha(animate && visible ? 0f : 1f);
        ViewHelper.setVisible(view, visible || animate);
        if (animate) {
            view.animate().alpha(visible ? 1f : 0f).setDuration(duration).withEndAction(() -> ViewHelper.setVisible(view, visible));
        }
    }
}
