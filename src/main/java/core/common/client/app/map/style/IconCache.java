/*
 * Decodes each icon resource into a bitmap once, then hands back the same MapIcon, anchored at the
 * horizontal center and the bottom.
 */
package core.common.client.app.map.style;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and keeps the bitmap of each icon's drawable.
 */
public class IconCache {
    private final Map<IconDescriptor, MapIcon> icons = new HashMap<>();
    private final Context context;

    public IconCache(Context context) {
        this.context = context;
    }

    public MapIcon get(IconDescriptor descriptor) {
        // Keys match by resource id, so a new descriptor for an already-loaded resource still hits
        // the cache.
        return icons.computeIfAbsent(descriptor, d ->
                new MapIcon(BitmapFactory.decodeResource(context.getResources(), d.iconRes), 0.5f, 1.0f));
    }
}
