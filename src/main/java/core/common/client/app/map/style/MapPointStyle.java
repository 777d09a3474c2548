/*
 * Mutable style of a map point, holding its icon and its text.
 */
package core.common.client.app.map.style;

public class MapPointStyle {
    public MapIcon icon;
    public String text;

    public MapPointStyle(MapIcon icon) {
        this.icon = icon;
    }
}
