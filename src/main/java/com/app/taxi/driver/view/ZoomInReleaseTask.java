package com.app.taxi.driver.view;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

public class ZoomInReleaseTask implements Runnable {
    private final DriverOnTheWayActivity activity;

    public ZoomInReleaseTask(DriverOnTheWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.zoomInTask);
    }
}
