/*
 * Hides the radius controls with GONE directly, leaving the panel's stored state unchanged.
 */
package lib.taxi.driver.view.main;

import lib.ext.views.ViewHelper;
import lib.taxi.android.ui.controls.AnimatedPanelView;

public record RadiusControlsHideAction(AnimatedPanelView<?> panel) implements Runnable {
    @Override
    public void run() {
        ViewHelper.setVisible(panel.view, false);
    }
}
