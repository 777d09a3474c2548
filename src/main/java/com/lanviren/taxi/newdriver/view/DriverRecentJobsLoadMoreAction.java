/*
 * Stateless action that asks a recent-jobs view callback to load more items.
 */
package com.lanviren.taxi.newdriver.view;

import java.util.function.Consumer;

import app.core.taxi.newdriver.screen.recentjobs.DriverRecentJobsView;

public enum DriverRecentJobsLoadMoreAction implements Consumer<DriverRecentJobsView.Callback> {
    INSTANCE;

    @Override
    public void accept(DriverRecentJobsView.Callback callback) {
        callback.loadMore();
    }
}
