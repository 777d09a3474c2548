package lib.taxi.driver.domain.map;

/**
 * A point shown on the map: its style names a case of the map fragment's createMapPointStyle;
 * radius (m) is drawn for circle styles, text for text markers.
 */
public class MapPoint {
    public final String id, style, text;
    public final double latitude, longitude, radius;

    public MapPoint(String id, double latitude, double longitude, String style, double radius, String text) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.style = style;
        this.radius = radius;
        this.text = text;
    }

    public MapPoint(String id, double latitude, double longitude, String style) {
        this(id, latitude, longitude, style, 0, null);
    }
}
