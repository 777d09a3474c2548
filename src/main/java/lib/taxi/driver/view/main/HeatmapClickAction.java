package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.ToggleView;

public class HeatmapClickAction implements Runnable {
    private final ToggleView<?> toggle;

    public HeatmapClickAction(ToggleView<?> toggle) {
        this.toggle = toggle;
    }

    @Override
    public void run() {
        toggle.listener.accept(!toggle.checked);
    }
}
