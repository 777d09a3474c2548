package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public class ChannelsCollapseAction implements Runnable {
    private final AnimatedPanelView<?> panel;

    public ChannelsCollapseAction(AnimatedPanelView<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.move(panel.getCollapsedY());
    }
}
