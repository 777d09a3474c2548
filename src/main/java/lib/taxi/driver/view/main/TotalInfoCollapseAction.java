package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public class TotalInfoCollapseAction implements Runnable {
    private final AnimatedPanelView<?> panel;

    public TotalInfoCollapseAction(AnimatedPanelView<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.move(panel.getCollapsedY());
    }
}
