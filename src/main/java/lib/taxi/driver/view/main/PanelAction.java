package lib.taxi.driver.view.main;

import android.view.View;

import lib.ext.views.ViewHelper;
import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

/** Hides or moves the panel, then brings its cover, if any, to the front. */
public class PanelAction implements Runnable {
    private final AnimatedPanelView<?> panel;
    private final State state;
    private final View cover;

    public PanelAction(AnimatedPanelView<?> panel, State state, View cover) {
        this.panel = panel;
        this.state = state;
        this.cover = cover;
    }

    @Override
    public void run() {
        if (state == State.HIDDEN) ViewHelper.setVisible(panel.view, false);
        else panel.move(state == State.EXPANDED ? panel.getExpandedY() : panel.getCollapsedY());
        if (cover != null) cover.bringToFront();
    }
}
