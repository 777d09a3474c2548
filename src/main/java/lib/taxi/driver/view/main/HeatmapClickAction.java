/*
 * Runnable that requests the opposite of the toggle's checked state; setListener must have run
 * first.
 */
package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.ToggleView;

public record HeatmapClickAction(ToggleView<?> toggle) implements Runnable {
    @Override
    public void run() {
        toggle.listener.accept(!toggle.checked);
    }
}
