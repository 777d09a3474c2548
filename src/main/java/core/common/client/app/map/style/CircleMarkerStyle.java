/*
 * A point style that also draws a circle around the point, with fill and stroke colors.
 */
package core.common.client.app.map.style;

public class CircleMarkerStyle extends MapPointStyle {
    public int fillColor, strokeColor;

    public CircleMarkerStyle(MapIcon icon, int fillColor, int strokeColor) {
        super(icon);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }
}
