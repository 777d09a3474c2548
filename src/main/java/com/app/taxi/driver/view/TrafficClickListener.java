package com.app.taxi.driver.view;

import com.app.android.presentation.widget.ToggleViewWidget;

public class TrafficClickListener implements Runnable {
    private final ToggleViewWidget<?> toggle;

    public TrafficClickListener(ToggleViewWidget<?> toggle) {
        this.toggle = toggle;
    }

    @Override
    public void run() {
        toggle.changeListener.accept(!toggle.checked);
    }
}
