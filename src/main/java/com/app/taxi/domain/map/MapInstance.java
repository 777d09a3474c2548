package com.app.taxi.domain.map;

import lib.taxi.driver.domain.map.MapPoint;

/**
 * A ready map that shows points.
 */
public interface MapInstance {
    void show(MapPoint point);

    void remove(String id);

    void moveTo(double latitude, double longitude);

    void setTrafficEnabled(boolean enabled);
}
