package lib.taxi.driver.view.main;

import android.view.View;

import lib.ext.views.ViewHelper;
import lib.taxi.android.ui.controls.AnimatedPanelView;

public class TotalInfoHideAction implements Runnable {
    private final AnimatedPanelView<?> panel;
    private final View statusContainer;

    public TotalInfoHideAction(AnimatedPanelView<?> panel, View statusContainer) {
        this.panel = panel;
        this.statusContainer = statusContainer;
    }

    @Override
    public void run() {
        ViewHelper.setVisible(panel.view, false);
        statusContainer.bringToFront();
    }
}
