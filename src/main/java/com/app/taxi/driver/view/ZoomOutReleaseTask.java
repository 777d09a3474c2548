/*
 * Removes any pending zoom-out task from the activity's handler, so no queued zoom-out runs.
 */
package com.app.taxi.driver.view;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

public record ZoomOutReleaseTask(DriverOnTheWayActivity activity) implements Runnable {
    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.zoomOutTask);
    }
}
