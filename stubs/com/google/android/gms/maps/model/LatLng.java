package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's position.
 */
public final class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
