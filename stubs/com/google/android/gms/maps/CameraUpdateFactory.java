package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's camera changes.
 */
public final class CameraUpdateFactory {
    public static CameraUpdate zoomIn() {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate();
    }
}
