package com.app.taxi.driver.view;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

public class ZoomOutReleaseTask implements Runnable {
    private final DriverOnTheWayActivity activity;

    public ZoomOutReleaseTask(DriverOnTheWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.zoomOutTask);
    }
}
