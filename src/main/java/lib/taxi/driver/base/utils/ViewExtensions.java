package lib.taxi.driver.base.utils;

import android.view.View;

import lib.ext.views.ViewHelper;

public final class ViewExtensions {
    private ViewExtensions() {
    }

    public static void setVisibleAnimated(View view, boolean visible, boolean animate, long duration) {
        if (!animate) {
            ViewHelper.setVisible(view, visible);
            return;
        }
        if (visible) {
            view.setAlpha(0f);
            ViewHelper.setVisible(view, true);
        }
        view.animate().alpha(visible ? 1f : 0f).setDuration(duration).withEndAction(() -> {
            ViewHelper.setVisible(view, visible);
            view.setAlpha(1f);
        });
    }
}
