/*
 * Shows or hides a view, either at once or by fading its alpha over the given duration.
 */
package com.app.taxi.ui.util;

import android.view.View;

import lib.ext.views.ViewHelper;

public final class VisibilityAnimator {
    public static void setVisible(View view, boolean visible, boolean animate, int duration) {
        // Cancelling first stops an earlier fade's end action from overriding this call.
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1);
            ViewHelper.setVisible(view, visible);
            return;
        }
        // A hidden view starts transparent so that it fades in.
        if (visible && view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(() -> ViewHelper.setVisible(view, visible));
    }
}
