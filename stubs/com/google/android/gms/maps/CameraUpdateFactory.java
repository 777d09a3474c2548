// Stand-in for the Google Maps SDK's camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Works without map initialization, unlike the SDK.
 */
public final class CameraUpdateFactory {
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, 1);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, -1);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, 0);
    }
}
