package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public class RadiusControlsExpandAction implements Runnable {
    private final AnimatedPanelView<?> panel;

    public RadiusControlsExpandAction(AnimatedPanelView<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.move(panel.getExpandedY());
    }
}
