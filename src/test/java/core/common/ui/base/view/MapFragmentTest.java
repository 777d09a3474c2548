/*
 * Tests the driver map fragment hosted in a bare FragmentActivity. host() attaches it before each
 * test, and ready() drains the looper so the asynchronous map setup finishes and the map field can
 * be used. The tests cover building point styles by name, showing, replacing and removing points,
 * camera moves and zoom limits, following the device location once permission is granted, and
 * map-ready callbacks.
 */
package core.common.ui.base.view;

import static com.google.android.gms.maps.CameraUpdateFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanviren.taxi.newdriver.view.DriverMapFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.common.client.app.map.style.MapPointStyle;
import lib.taxi.driver.domain.map.MapPoint;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private final DriverMapFragment f = new DriverMapFragment();

    @Before
    public void host() {
        // commitNow attaches the fragment synchronously, so its view exists before the test body
        // runs.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, f).commitNow();
    }

    private DriverMapFragment ready() {
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private MapPointStyle s(String n) {
        // A null previous style asks for a newly built style. The tests below pass an existing one
        // to check reuse.
        return f.createMapPointStyle(n, null);
    }

    @Test
    public void createsStyles() {
        for (String n : ("STOP_WAYPOINT WAYPOINT_ORDER TEXT_MARKER PASSENGER_LOCATION MY_LOCATION DRIVER_LOCATION_ONLINE DRIVER_LOCATION_BUSY"
                + " DRIVER_LOCATION_WORKING_RADIUS PICKUP_LOCATION PICKUP_CURRENT_LOCATION MIDDLE_DROPOFF_LOCATION MIDDLE_DROPOFF_CURRENT_LOCATION"
                + " REAL_DROPOFF_LOCATION FINAL_DROPOFF_LOCATION FINAL_DROPOFF_CURRENT_LOCATION").split(" "))
            assertNotNull(s(n).icon.bitmap);
        // These two names share one icon instance rather than building two.
        assertSame(s("REAL_DROPOFF_LOCATION").icon, s("FINAL_DROPOFF_LOCATION").icon);
        // An unknown name is rejected, and the message names it.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> s("NOPE")).getMessage().contains("NOPE"));
        MapPointStyle p = s("PICKUP_LOCATION"), c = s("MY_LOCATION");
        // For these names, a given previous style is returned unchanged instead of a new one.
        assertSame(p, f.createMapPointStyle("DRIVER_LOCATION_BUSY", p));
        assertSame(c, f.createMapPointStyle("DRIVER_LOCATION_WORKING_RADIUS", c));
    }

    @Test
    public void showsPoints() {
        var m = ready().map;
        // A working-radius point is drawn as a circle with the point's 50 m radius rather than as
        // a marker.
        f.show(new MapPoint("x", 1, 2, "DRIVER_LOCATION_WORKING_RADIUS", 50, null));
        var o = m.circles.get(0).options;
        assertEquals(50, o.radius, 0);
        // The fill is the stroke's RGB with alpha replaced by 0x1A, a faint tint of the outline
        // colour.
        assertEquals(o.strokeColor & 0xFFFFFF | 0x1A000000, o.fillColor);
        // Showing a different style under the same id x replaces the circle with a marker, so
        // points are keyed by id.
        f.show(new MapPoint("x", 3, 4, "PICKUP_LOCATION"));
        assertEquals(3, m.markers.get(0).options.position.latitude, 0);
        assertTrue(m.circles.isEmpty());
        f.remove("x");
        assertTrue(m.markers.isEmpty());
        f.show(new MapPoint("x", 1, 2, "TEXT_MARKER", 0, "abc"));
        // A text marker with a label renders a wider bitmap than the bare style icon.
        assertTrue(m.markers.get(0).options.icon.bitmap.getWidth() > s("TEXT_MARKER").icon.bitmap.getWidth());
    }

    @Test
    public void movesCamera() {
        var m = ready().map;
        f.moveTo(5, 6);
        assertEquals(6, m.getCameraPosition().target.longitude, 0);
        // Zooming out and back in ends at level 3.
        m.animateCamera(zoomOut());
        m.animateCamera(zoomIn());
        assertEquals(3, m.getCameraPosition().zoom, 0);
        // Nineteen more steps from 3 would reach 22, but zoom stops at 21.
        for (int i = 0; i < 19; i++) m.animateCamera(zoomIn());
        assertEquals(21, m.getCameraPosition().zoom, 0);
        f.setTrafficEnabled(true);
        assertTrue(m.isTrafficEnabled());
        f.setTrafficEnabled(false);
        assertFalse(m.isTrafficEnabled());
    }

    @Test
    public void followsLocation() {
        var m = ready().map;
        var a = f.requireActivity();
        var lm = shadowOf(a.getSystemService(LocationManager.class));
        var l = new Location("gps");
        l.setLatitude(9);
        lm.simulateLocation(l);
        var p = new ArrayList<MapPoint>();
        // The fragment's root view is used as the my-location button.
        f.setMyLocationButton(f.getView());
        f.observeState(p::add);
        // Without permission a click starts no location updates and leaves the camera at latitude
        // 0.
        f.getView().performClick();
        assertTrue(lm.getLocationRequests("gps").isEmpty());
        assertEquals(0, m.getCameraPosition().target.latitude, 0);
        shadowOf(a).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        f.observeState(p::add);
        lm.simulateLocation(l);
        ready();
        // Once permission is granted, the fix is reported to observers as a MapPoint with id me.
        assertEquals("me", p.get(0).id);
        assertEquals(9, p.get(0).latitude, 0);
        f.getView().performClick();
        // A click then centres the camera on that fix.
        assertEquals(9, m.getCameraPosition().target.latitude, 0);
    }

    @Test
    public void callsBack() {
        var g = new ArrayList<>();
        // A callback added before the map is ready is held until ready() and then called with the
        // fragment itself.
        f.addMapCallback(g::add);
        assertTrue(g.isEmpty());
        ready();
        assertSame(f, g.get(0));
        // A listener added after the map is ready is called at once, so the list grows to two.
        f.addMapListener(g::add);
        assertEquals(2, g.size());
    }
}
