/*
 * Turns a style name into the marker style drawn for a point on the driver's map, with `prev`
 * being the style the point had before. Plain pins look up a drawable through `iconCache`, and
 * most trip-stop pins pair that drawable with the primary colour through `ColoredPinStyle`.
 * Location names build circle styles with fill and stroke colours. `TEXT_MARKER` renders the
 * previous style's text into a bubble bitmap. Any name not listed ends in an exception.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import core.common.client.app.map.style.CircleMarkerStyle;
import core.common.client.app.map.style.IconDescriptor;
import core.common.client.app.map.style.MapIcon;
import core.common.client.app.map.style.MapPointStyle;
import core.common.ui.base.view.BaseMapFragment;

import com.google.maps.android.ui.IconGenerator;

import java.util.Objects;

import sd.com.alfalih.khartoum.driver.R;

public class DriverMapFragment extends BaseMapFragment {

    @Override
    public MapPointStyle createMapPointStyle(String style, MapPointStyle prev) {
        // A Java string switch throws NullPointerException when `style` is null, so callers must
        // pass a non-null name.
        switch (style) {
            case "STOP_WAYPOINT":
                return applyIcon(prev, iconCache.get(new IconDescriptor(R.drawable.ic_pin_middle_dropoff)));
            case "WAYPOINT_ORDER":
                return applyIcon(prev, iconCache.get(new IconDescriptor(R.drawable.ic_pin_check_a)));
            case "TEXT_MARKER":
                // With no previous style, the bubble is generated from an empty string instead of
                // failing on `prev.text`.
                String text = "";
                if (prev != null)
                    text = prev.text;
                // A fresh bubble bitmap is built on every call from the current text, rather than
                // taken from `iconCache`.
                IconGenerator bubble = new IconGenerator(getContext());
                bubble.setColor(ContextCompat.getColor(getContext(), R.color.primary_color));
                bubble.setTextAppearance(getContext(), R.style.style_text_white_text_regular);
                Bitmap viewBitmap = bubble.makeIcon(text);
                return applyIcon(prev, new MapIcon(viewBitmap, 0.5f, 1.0f));
            case "PASSENGER_LOCATION":
                return applyCircle(prev, iconCache.get(new IconDescriptor(R.drawable.ic_pin_passenger_tiny_a)), ContextCompat.getColor(getContext(), R.color.color_maps_indicator_me_fill), ContextCompat.getColor(getContext(), R.color.color_maps_indicator_me_stroke));
            case "MY_LOCATION":
                MapIcon iconMe = iconCache.get(new IconDescriptor(R.drawable.ic_pin_mylocation_d_a));
                int fillColorMe = ContextCompat.getColor(getContext(), R.color.color_maps_indicator_me_fill);
                int strokeColorMe = ContextCompat.getColor(getContext(), R.color.color_maps_indicator_me_stroke);
                // If the point already has a circle style, it is updated through `applyCircle`.
                // Otherwise a new `CircleMarkerStyle` replaces whatever style it had.
                return prev instanceof CircleMarkerStyle ? applyCircle(prev, iconMe, fillColorMe, strokeColorMe) : new CircleMarkerStyle(iconMe, fillColorMe, strokeColorMe);
            case "DRIVER_LOCATION_ONLINE":
                return applyIcon(prev, iconCache.get(new IconDescriptor(R.drawable.ic_pin_driver_online_a)));
            case "DRIVER_LOCATION_BUSY":
                return applyIcon(prev, iconCache.get(new IconDescriptor(R.drawable.ic_pin_driver_busy_a)));
            case "DRIVER_LOCATION_WORKING_RADIUS":
                MapIcon iconMy = iconCache.get(new IconDescriptor(R.drawable.ic_pin_mylocation_d_a));
                Context context = getContext();
                // `getContext()` returns null while the fragment is detached. This line makes that
                // case fail here with NullPointerException, before the colour lookup.
                Objects.requireNonNull(context);
                // `&` binds tighter than `|`, so the RGB bits are kept and the alpha byte is
                // replaced. For example, a stroke of 0xFF3366CC gives a fill of 0x1A3366CC, and
                // 0x1A is 26 of 255.
                int strokeColorMy = ContextCompat.getColor(context, R.color.color_maps_indicator_driver_working_radius_stroke);
                // Fill uses the stroke's color at roughly 10% opacity
                int fillColorMy = strokeColorMy & 0x00ffffff | 0x1a000000;
                return prev instanceof CircleMarkerStyle ? applyCircle(prev, iconMy, fillColorMy, strokeColorMy) : new CircleMarkerStyle(iconMy, fillColorMy, strokeColorMy);
            case "PICKUP_LOCATION":
                return applyIcon(prev, iconCache.get(new ColoredPinStyle(R.drawable.ic_pin_pickup, R.color.primary_color)));
            case "PICKUP_CURRENT_LOCATION":
                return applyIcon(prev, iconCache.get(new ColoredPinStyle(R.drawable.ic_pin_pickup_current, R.color.primary_color)));
            case "MIDDLE_DROPOFF_LOCATION":
                return applyIcon(prev, iconCache.get(new ColoredPinStyle(R.drawable.ic_pin_middle_dropoff, R.color.primary_color)));
            case "MIDDLE_DROPOFF_CURRENT_LOCATION":
                return applyIcon(prev, iconCache.get(new ColoredPinStyle(R.drawable.ic_pin_middle_dropoff_current, R.color.primary_color)));
            // Both drop-off names share one pin and colour.
            case "REAL_DROPOFF_LOCATION":
            case "FINAL_DROPOFF_LOCATION":
                return applyIcon(prev, iconCache.get(new ColoredPinStyle(R.drawable.ic_pin_dropoff, R.color.primary_color)));
            case "FINAL_DROPOFF_CURRENT_LOCATION":
                return applyIcon(prev, iconCache.get(new ColoredPinStyle(R.drawable.ic_pin_dropoff_current, R.color.primary_color)));
        }
        // Reached only for unmatched names, since every case returns.
        throw new IllegalArgumentException("Unknown map point style: " + style);
    }

    /**
     * Drawable descriptor that also carries a colour resource, so the same drawable with different
     * colours forms unequal descriptors.
     */
    public class ColoredPinStyle extends IconDescriptor {

        public final int color;

        public ColoredPinStyle(int iconRes, int color) {
            super(iconRes);
            this.color = color;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ColoredPinStyle)) return false;
            // The inherited comparison must hold as well, in addition to the colour match below.
            if (!super.equals(o)) return false;

            ColoredPinStyle that = (ColoredPinStyle) o;

            return color == that.color;
        }

        @Override
        public int hashCode() {
            // Mixes the drawable and the colour, so equal descriptors hash alike. For example,
            // iconRes 10 and color 3 give 313. Int overflow simply wraps.
            return iconRes * 31 + color;
        }
    }
}
