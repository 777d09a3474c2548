package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for the Google Maps SDK's circle: on its map until removed.
 */
public final class Circle {
    public final CircleOptions options;
    private final List<Circle> map;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }
}
