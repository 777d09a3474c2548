/*
 * Cache key for an icon: two descriptors are equal exactly when they name the same drawable
 * resource id, which also serves as the hash.
 */
package core.common.client.app.map.style;

public class IconDescriptor {
    public final int iconRes;

    public IconDescriptor(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconDescriptor && ((IconDescriptor) o).iconRes == iconRes;
    }

    @Override
    public int hashCode() {
        return iconRes;
    }
}
