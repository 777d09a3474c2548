// Stand-in for the Google Maps SDK's circle.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Publicly constructible, unlike the SDK's Circle.
 */
public class Circle {
    public final CircleOptions options;
    private final List<Circle> map;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
        this.options = options;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }
}
