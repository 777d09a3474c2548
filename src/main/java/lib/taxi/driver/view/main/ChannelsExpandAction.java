package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public class ChannelsExpandAction implements Runnable {
    private final AnimatedPanelView<?> panel;

    public ChannelsExpandAction(AnimatedPanelView<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.move(panel.getExpandedY());
    }
}
