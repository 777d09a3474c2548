package shared.platform.taxi.map.control;

import lib.taxi.driver.domain.map.MapPoint;

/**
 * A ready map that shows points.
 */
public interface MapController {
    void show(MapPoint point);

    void remove(String id);

    void moveTo(double latitude, double longitude);
}
