// Stand-in for the Google Maps SDK's marker.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Publicly constructible, unlike the SDK's Marker.
 */
public class Marker {
    public final MarkerOptions options;
    private final List<Marker> map;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }
}
