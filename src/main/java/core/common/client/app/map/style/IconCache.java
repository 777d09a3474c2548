package core.common.client.app.map.style;

/**
 * Loads and keeps the bitmap of each icon's drawable.
 */
public class IconCache {
    public MapIcon get(IconDescriptor descriptor) {
        return null;
    }
}
