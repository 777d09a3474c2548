package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public class TotalInfoExpandAction implements Runnable {
    private final AnimatedPanelView<?> panel;

    public TotalInfoExpandAction(AnimatedPanelView<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.move(panel.getExpandedY());
    }
}
