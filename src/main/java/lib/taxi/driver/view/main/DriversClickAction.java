package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.ToggleView;

public class DriversClickAction implements Runnable {
    private final ToggleView<?> toggle;

    public DriversClickAction(ToggleView<?> toggle) {
        this.toggle = toggle;
    }

    @Override
    public void run() {
        toggle.listener.accept(!toggle.checked);
    }
}
