package com.lanviren.taxi.newdriver.view;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Redraws the sticky headers whenever the list changes.
 */
public final class DriverRecentJobsHeadersObserver extends RecyclerView.AdapterDataObserver {
    private final StickyRecyclerHeadersDecoration decoration;

    public DriverRecentJobsHeadersObserver(StickyRecyclerHeadersDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        decoration.invalidateHeaders();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        decoration.invalidateHeaders();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        decoration.invalidateHeaders();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        decoration.invalidateHeaders();
    }
}
