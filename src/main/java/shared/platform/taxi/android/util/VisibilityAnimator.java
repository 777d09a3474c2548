package shared.platform.taxi.android.util;

import android.view.View;

import lib.ext.views.ViewHelper;

public final class VisibilityAnimator {
    private VisibilityAnimator() {
    }

    /** Shows or hides the view: a fade over duration ms when animate and the visibility changes, else at once. */
    public static void animateVisibility(View view, boolean visible, boolean animate, long duration) {
        view.animate().cancel();
        view.setAlpha(1f);
        if (!animate || visible == (view.getVisibility() == View.VISIBLE)) {
            ViewHelper.setVisible(view, visible);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAlpha(visible ? 0f : 1f);
        view.animate().alpha(visible ? 1f : 0f).setDuration(duration).withEndAction(() -> ViewHelper.setVisible(view, visible));
    }
}
