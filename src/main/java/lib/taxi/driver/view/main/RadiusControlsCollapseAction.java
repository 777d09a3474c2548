package lib.taxi.driver.view.main;

import android.view.View;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public class RadiusControlsCollapseAction implements Runnable {
    private final AnimatedPanelView<?> panel;
    private final View scheduledContainer;

    public RadiusControlsCollapseAction(AnimatedPanelView<?> panel, View scheduledContainer) {
        this.panel = panel;
        this.scheduledContainer = scheduledContainer;
    }

    @Override
    public void run() {
        panel.move(panel.getCollapsedY());
        scheduledContainer.bringToFront();
    }
}
