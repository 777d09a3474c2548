package app.core.taxi.newdriver.ui;

import android.view.View;

import app.core.platform.ui.widget.ViewWidget;
import lib.ext.views.ViewHelper;

public class DetailsVisibilityRunnable implements Runnable {
    private final ViewWidget<?> widget;
    private final boolean visible;
    private final long duration;

    public DetailsVisibilityRunnable(ViewWidget<?> widget, boolean visible, long duration) {
        this.widget = widget;
        this.visible = visible;
        this.duration = duration;
    }

    @Override
    public void run() {
        View view = widget.view;
        view.setPivotY(0);
        if (visible) {
            view.setScaleY(0);
            ViewHelper.setVisible(view, true);
        }
        view.animate().scaleY(visible ? 1 : 0).setDuration(duration).withEndAction(() -> ViewHelper.setVisible(view, visible));
    }
}
