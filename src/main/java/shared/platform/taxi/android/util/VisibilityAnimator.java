package shared.platform.taxi.android.util;

import android.view.View;

import lib.ext.views.ViewHelper;

public final class VisibilityAnimator {
    public static void animateVisibility(View view, boolean visible, boolean animate, long duration) {
        if (!animate) {
            ViewHelper.setVisible(view, visible);
            return;
        }
        view.setAlpha(visible ? 0f : 1f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(visible ? 1f : 0f).setDuration(duration).withEndAction(() -> {
            ViewHelper.setVisible(view, visible);
            view.setAlpha(1f);
        });
    }
}
