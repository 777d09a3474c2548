/*
 * Moves the radius button panel to its expanded Y, then raises the scheduled container above its
 * siblings.
 */
package lib.taxi.driver.view.main;

import android.view.View;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public record RadiusButtonExpandAction(AnimatedPanelView<?> panel, View scheduledContainer) implements Runnable {
    @Override
    public void run() {
        panel.move(panel.getExpandedY());
        scheduledContainer.bringToFront();
    }
}
