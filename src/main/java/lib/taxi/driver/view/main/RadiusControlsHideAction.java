package lib.taxi.driver.view.main;

import lib.ext.views.ViewHelper;
import lib.taxi.android.ui.controls.AnimatedPanelView;

public class RadiusControlsHideAction implements Runnable {
    private final AnimatedPanelView<?> panel;

    public RadiusControlsHideAction(AnimatedPanelView<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ViewHelper.setVisible(panel.view, false);
    }
}
