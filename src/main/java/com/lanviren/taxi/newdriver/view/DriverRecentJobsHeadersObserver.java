/*
 * Keeps the sticky section headers in step with the adapter: on any full data change it tells the
 * header decoration to invalidate its headers.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public final class DriverRecentJobsHeadersObserver extends RecyclerView.AdapterDataObserver {
    private final StickyRecyclerHeadersDecoration decoration;

    public DriverRecentJobsHeadersObserver(StickyRecyclerHeadersDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}
