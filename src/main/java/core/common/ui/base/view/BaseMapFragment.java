/*
 * Map fragment that the app draws points on. Calls made before the Google map is ready are queued
 * by whenReady and replayed in order once getMapAsync delivers the map. Each shown point is
 * tracked by id with its style, its marker and an optional circle, so showing the same id again
 * replaces the old drawing. Subclasses turn style names into style objects, and applyIcon and
 * applyCircle let them reuse the previous object. It also reports GPS locations as the point "me",
 * asking for the fine-location permission first.
 */
package core.common.ui.base.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.taxi.domain.map.MapInstance;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import core.common.client.app.map.style.CircleMarkerStyle;
import core.common.client.app.map.style.IconCache;
import core.common.client.app.map.style.MapIcon;
import core.common.client.app.map.style.MapPointStyle;
import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.taxi.map.control.MapController;

/**
 * The app's map: shows styled points on the Google map once it is ready.
 */
public abstract class BaseMapFragment extends SupportMapFragment implements MapInstance, MapController {
    /** The map, once ready. */
    public GoogleMap map;
    /**
     * Created in onCreate; it decodes each icon bitmap once.
     */
    public IconCache iconCache;
    /**
     * Actions waiting for the map; the list is emptied once the map arrives.
     */
    private final List<Runnable> waiting = new ArrayList<>();
    /**
     * Drawings now on the map, by point id.
     */
    private final Map<String, Shown> shown = new HashMap<>();
    /**
     * Location listeners registered with the system; onDestroy removes them.
     */
    private final List<LocationListener> listeners = new ArrayList<>();
    /** The location observer waiting for the user to grant the permission. */
    private Consumer<MapPoint> observer;

    private record Shown(MapPointStyle style, Marker marker, Circle circle) {
    }

    /**
     * Receives the style name and the point's previous style, whose text is already set from the
     * point; it must return a style with an icon, since show() reads the icon's bitmap.
     */
    public abstract MapPointStyle createMapPointStyle(String style, MapPointStyle prev);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconCache = new IconCache(requireContext());
        getMapAsync(googleMap -> {
            map = googleMap;
            // Runs the queued actions in the order they were requested.
            waiting.forEach(Runnable::run);
            waiting.clear();
        });
    }

    @Override
    public void onDestroy() {
        // Stops GPS updates for each listener this fragment registered.
        listeners.forEach(locations()::removeUpdates);
        super.onDestroy();
    }

    public MapPointStyle applyIcon(MapPointStyle prev, MapIcon icon) {
        // A circle style is swapped for a plain one so the circle is no longer drawn; a plain
        // style is reused with the new icon.
        if (prev == null || prev instanceof CircleMarkerStyle) return new MapPointStyle(icon);
        prev.icon = icon;
        return prev;
    }

    public MapPointStyle applyCircle(MapPointStyle prev, MapIcon icon, int fillColor, int strokeColor) {
        // Null or any plain style becomes a new circle style; an existing circle style is updated
        // in place.
        if (!(prev instanceof CircleMarkerStyle style))
            return new CircleMarkerStyle(icon, fillColor, strokeColor);
        style.icon = icon;
        style.fillColor = fillColor;
        style.strokeColor = strokeColor;
        return style;
    }

    @Override
    public void show(MapPoint point) {
        whenReady(() -> {
            Shown old = shown.get(point.id);
            // A new point starts from an empty style that has no icon.
            MapPointStyle prev = old != null ? old.style : new MapPointStyle(null);
            prev.text = point.text;
            MapPointStyle style = createMapPointStyle(point.style, prev);
            // The old marker and circle are removed before the new ones are added, so an id is
            // never drawn twice.
            erase(point.id);
            LatLng position = new LatLng(point.latitude, point.longitude);
            Marker marker = map.addMarker(new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromBitmap(style.icon.bitmap))
                    .anchor(style.icon.anchorU, style.icon.anchorV));
            // Only circle styles add a circle, sized by the point's radius in metres.
            Circle circle = style instanceof CircleMarkerStyle c ? map.addCircle(new CircleOptions().center(position)
                    .radius(point.radius).fillColor(c.fillColor).strokeColor(c.strokeColor)) : null;
            shown.put(point.id, new Shown(style, marker, circle));
        });
    }

    @Override
    public void remove(String id) {
        whenReady(() -> erase(id));
    }

    @Override
    public void moveTo(double latitude, double longitude) {
        whenReady(() -> map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude))));
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        whenReady(() -> map.setTrafficEnabled(enabled));
    }

    public void setMyLocationButton(View button) {
        button.setOnClickListener(v -> {
            // Uses the last GPS fix; without the permission or without a fix, the tap does
            // nothing.
            Location location = permitted() ? locations().getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location != null) moveTo(location.getLatitude(), location.getLongitude());
        });
    }

    public void observeState(Consumer<MapPoint> listener) {
        // Without the permission only the latest listener is kept, and registration resumes from
        // onRequestPermissionsResult.
        if (!permitted()) {
            observer = listener;
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationListener l = location -> listener.accept(
                new MapPoint("me", location.getLatitude(), location.getLongitude(), "MY_LOCATION"));
        listeners.add(l);
        // Minimum interval of 1000 ms between updates, with no minimum distance.
        locations().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, l);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the permission itself rather than the result arrays, so a denied request
        // registers nothing.
        if (permitted()) observeState(observer);
    }

    public void addMapCallback(Consumer<MapInstance> callback) {
        // Hands this fragment to the callback as a MapInstance once the map is ready.
        whenReady(() -> callback.accept(this));
    }

    public void addMapListener(Consumer<MapController> listener) {
        whenReady(() -> listener.accept(this));
    }

    private void whenReady(Runnable action) {
        // Runs at once when the map is ready; otherwise the action waits for the map callback from
        // onCreate.
        if (map != null) action.run();
        else waiting.add(action);
    }

    private void erase(String id) {
        Shown old = shown.remove(id);
        // Unknown ids are ignored.
        if (old == null) return;
        old.marker.remove();
        if (old.circle != null) old.circle.remove();
    }

    private boolean permitted() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager locations() {
        return ContextCompat.getSystemService(requireContext(), LocationManager.class);
    }
}
