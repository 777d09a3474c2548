/*
 * Runnable that hides the panel's view through ViewHelper, then brings the status container to the
 * front of its parent's drawing order.
 */
package lib.taxi.driver.view.main;

import android.view.View;

import lib.ext.views.ViewHelper;
import lib.taxi.android.ui.controls.AnimatedPanelView;

public record TotalInfoHideAction(AnimatedPanelView<?> panel, View statusContainer) implements Runnable {
    @Override
    public void run() {
        ViewHelper.setVisible(panel.view, false);
        statusContainer.bringToFront();
    }
}
