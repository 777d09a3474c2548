package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's map (Google Play services cannot run here).
 */
public class GoogleMap {
    public void animateCamera(CameraUpdate update) {
    }
}
