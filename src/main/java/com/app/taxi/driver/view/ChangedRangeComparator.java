/*
 * Orders (start, count) ranges by their start index, smallest first.
 */
package com.app.taxi.driver.view;

import com.app.core.util.Pair;

import java.util.Comparator;

public enum ChangedRangeComparator implements Comparator<Pair<Integer, Integer>> {
    INSTANCE;

    @Override
    public int compare(Pair<Integer, Integer> a, Pair<Integer, Integer> b) {
        return a.first - b.first;
    }
}
