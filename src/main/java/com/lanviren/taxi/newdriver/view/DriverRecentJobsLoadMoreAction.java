package com.lanviren.taxi.newdriver.view;

import java.util.function.Consumer;

import app.core.taxi.newdriver.screen.recentjobs.DriverRecentJobsView;

/**
 * Asks the recent jobs callback for the next page.
 */
public final class DriverRecentJobsLoadMoreAction implements Consumer<DriverRecentJobsView.Callback> {
    public static final DriverRecentJobsLoadMoreAction INSTANCE = new DriverRecentJobsLoadMoreAction();

    @Override
    public void accept(DriverRecentJobsView.Callback callback) {
        callback.loadMore();
    }
}
