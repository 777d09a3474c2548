package core.common.ui.base.view;

import static com.google.android.gms.maps.CameraUpdateFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.lanviren.taxi.newdriver.view.DriverMapFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.common.client.app.map.style.CircleMarkerStyle;
import core.common.client.app.map.style.MapPointStyle;
import lib.taxi.driver.domain.map.MapPoint;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private FragmentActivity activity;
    private DriverMapFragment fragment;

    @Before
    public void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new DriverMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private GoogleMap ready() {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.map;
    }

    private MapPointStyle style(String name, MapPointStyle prev) {
        return fragment.createMapPointStyle(name, prev);
    }

    @Test
    public void createsEachStyle() {
        ready();
        for (String name : ("STOP_WAYPOINT WAYPOINT_ORDER TEXT_MARKER PASSENGER_LOCATION MY_LOCATION DRIVER_LOCATION_ONLINE"
                + " DRIVER_LOCATION_BUSY DRIVER_LOCATION_WORKING_RADIUS PICKUP_LOCATION PICKUP_CURRENT_LOCATION"
                + " MIDDLE_DROPOFF_LOCATION MIDDLE_DROPOFF_CURRENT_LOCATION REAL_DROPOFF_LOCATION FINAL_DROPOFF_LOCATION"
                + " FINAL_DROPOFF_CURRENT_LOCATION").split(" "))
            assertNotNull(name, style(name, null).icon.bitmap);
        assertSame(style("REAL_DROPOFF_LOCATION", null).icon, style("FINAL_DROPOFF_LOCATION", null).icon);
        assertNotSame(style("STOP_WAYPOINT", null).icon, style("MIDDLE_DROPOFF_LOCATION", null).icon);
        var radius = (CircleMarkerStyle) style("DRIVER_LOCATION_WORKING_RADIUS", null);
        assertEquals(radius.strokeColor & 0xFFFFFF | 0x1A000000, radius.fillColor);
        assertTrue(assertThrows(IllegalArgumentException.class, () -> style("NOPE", null)).getMessage().contains("NOPE"));
        MapPointStyle plain = style("PICKUP_LOCATION", null), circle = style("MY_LOCATION", null);
        assertSame(plain, style("DRIVER_LOCATION_BUSY", plain));
        assertSame(circle, style("DRIVER_LOCATION_WORKING_RADIUS", circle));
        assertNotSame(circle, style("PICKUP_LOCATION", circle));
    }

    @Test
    public void showsReplacesAndRemovesPoints() {
        GoogleMap map = ready();
        fragment.show(new MapPoint("me", 15, 32, "MY_LOCATION", 50, null));
        assertEquals(50, map.circles.get(0).options.radius, 0);
        fragment.show(new MapPoint("me", 16, 33, "PICKUP_LOCATION"));
        assertEquals(16, map.markers.get(0).options.position.latitude, 0);
        assertTrue(map.circles.isEmpty());
        fragment.remove("me");
        assertTrue(map.markers.isEmpty());
        fragment.show(new MapPoint("me", 1, 2, "TEXT_MARKER", 0, "12"));
        int width = map.markers.get(0).options.icon.bitmap.getWidth();
        fragment.show(new MapPoint("me", 1, 2, "TEXT_MARKER", 0, "123456789"));
        assertTrue(map.markers.get(0).options.icon.bitmap.getWidth() > width);
    }

    @Test
    public void movesZoomsAndShowsTraffic() {
        GoogleMap map = ready();
        fragment.moveTo(15.5, 32.5);
        assertEquals(32.5, map.getCameraPosition().target.longitude, 0);
        map.animateCamera(zoomOut());
        for (int i = 0; i < 19; i++) map.animateCamera(zoomIn());
        assertEquals(21, map.getCameraPosition().zoom, 0);
        map.animateCamera(zoomIn());
        map.animateCamera(zoomOut());
        assertEquals(20, map.getCameraPosition().zoom, 0);
        fragment.setTrafficEnabled(true);
        assertTrue(map.isTrafficEnabled());
        fragment.setTrafficEnabled(false);
        assertFalse(map.isTrafficEnabled());
    }

    @Test
    public void followsTheDeviceWhenPermitted() {
        GoogleMap map = ready();
        var locations = shadowOf(activity.getSystemService(LocationManager.class));
        Location location = new Location("gps");
        location.setLatitude(15.6);
        location.setLongitude(32.5);
        locations.simulateLocation(location);
        var points = new ArrayList<MapPoint>();
        View button = new View(activity);
        fragment.setMyLocationButton(button);
        fragment.observeState(points::add);
        button.performClick();
        assertTrue(locations.getLocationRequests("gps").isEmpty());
        assertEquals(0, map.getCameraPosition().target.latitude, 0);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fragment.observeState(points::add);
        locations.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("me", points.get(0).id);
        assertEquals(32.5, points.get(0).longitude, 0);
        button.performClick();
        assertEquals(15.6, map.getCameraPosition().target.latitude, 0);
    }

    @Test
    public void handsOverTheMapOnceReady() {
        var given = new ArrayList<>();
        fragment.addMapCallback(given::add);
        fragment.show(new MapPoint("a", 1, 2, "PICKUP_LOCATION"));
        assertTrue(given.isEmpty());
        ready();
        assertSame(fragment, given.get(0));
        assertEquals(1, fragment.map.markers.size());
        fragment.addMapListener(given::add);
        assertEquals(2, given.size());
    }
}
