/*
 * A marker bitmap with its anchor given as fractions of its width and height.
 */
package core.common.client.app.map.style;

import android.graphics.Bitmap;

public class MapIcon {
    public final Bitmap bitmap;
    public final float anchorU, anchorV;

    public MapIcon(Bitmap bitmap, float anchorU, float anchorV) {
        this.bitmap = bitmap;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }
}
