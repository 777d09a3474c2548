package com.app.taxi.driver.view;

import com.app.core.util.Pair;

import java.util.Comparator;

/** Last first: each range is at its position before any insertion. */
public enum InsertedRangeComparator implements Comparator<Pair<Integer, Integer>> {
    INSTANCE;

    @Override
    public int compare(Pair<Integer, Integer> a, Pair<Integer, Integer> b) {
        return Integer.compare(b.first, a.first);
    }
}
