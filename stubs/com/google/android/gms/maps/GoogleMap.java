// Stand-in for the Google Maps SDK's map (Google Play services cannot run here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private boolean traffic;

    /**
     * Jumps to the new position at once, unlike the SDK, which animates the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                Math.max(2, Math.min(21, camera.zoom + update.zoomBy)));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public boolean isTrafficEnabled() {
        return traffic;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(markers, options);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(circles, options);
    }
}
