package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's camera change.
 */
public class CameraUpdate {
}
