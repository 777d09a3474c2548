/*
 * Removes any pending zoom-in task from the activity's handler, so no queued zoom-in runs.
 */
package com.app.taxi.driver.view;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

public record ZoomInReleaseTask(DriverOnTheWayActivity activity) implements Runnable {
    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.zoomInTask);
    }
}
