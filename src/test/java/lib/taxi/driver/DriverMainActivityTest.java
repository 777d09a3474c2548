/*
 * Robolectric tests for the driver's main screen. Tests set fields on the shared DriverData before
 * open(), which launches the activity and idles one second so delayed UI work settles. tap() also
 * idles a second after each click, while press() does not. The tests cover the online switch and
 * its layout effects, the working-radius panel with press-and-hold buttons, map layers, totals,
 * the cooldown countdown, channels and scheduled orders, SOS, returning to an active trip, the
 * driver's map point and the side menu.
 */
package lib.taxi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.core.taxi.domain.driver.DriverData;
import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.driver.domain.map.MapPoint;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class DriverMainActivityTest {
    /**
     * The activity reads this store when it starts and writes to it on each toggle, so assertions
     * check the fields directly.
     */
    private final DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    private DriverMainActivity a;

    private void open() {
        a = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        idle(1000);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void tap(int id) {
        v(id).performClick();
        idle(1000);
    }

    /**
     * Unlike tap(), this does not idle after release, so any work posted on release runs only at
     * the next idle.
     */
    private void press(int id, long ms) {
        v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(ms);
        v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void assertStarted(Class<?> c) {
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Compares the panel's Y with its expanded or collapsed position, within 1 pixel because an
     * animation may end at a fractional position.
     */
    private void assertAt(boolean expanded, Object panel) {
        var p = (AnimatedPanelView<?>) panel;
        assertEquals(expanded ? p.getExpandedY() : p.getCollapsedY(), p.view.getY(), 1);
    }

    @Test
    public void status() {
        open();
        // Starting offline, the main switch turns the driver online, the off control turns them
        // offline, and the on control turns them online again, so only i == 1 means offline.
        int[] taps = {R.id.main_status_switch, R.id.main_status_switch_off, R.id.main_status_switch_on};
        for (int i = 0; i < 3; i++) {
            tap(taps[i]);
            boolean on = i != 1;
            assertEquals(on, data.online);
            assertEquals(on ? "Online" : "Offline", text(R.id.toolbar_title));
            // The SOS button sits above the radius button when online and above the channels box
            // when offline.
            assertEquals(on ? R.id.main_working_radius_button_container : R.id.main_channels_container,
                    ((RelativeLayout.LayoutParams) v(R.id.sos_round_view).getLayoutParams()).getRule(RelativeLayout.ABOVE));
            assertEquals(a.getColor(on ? R.color.primary_color : R.color.black), ((ColorDrawable) v(R.id.main_status_container).getBackground()).getColor());
        }
    }

    @Test
    public void radius() {
        open();
        tap(R.id.main_working_radius_button);
        assertAt(true, a.workingRadiusControls);
        // Holding plus for 3 s repeats steps until it shows 20 km. Holding minus for 4 s brings it
        // down to 1 km, shown on the hint.
        press(R.id.main_working_radius_plus_button, 3000);
        assertEquals("20 km", text(R.id.main_working_radius_text_view));
        press(R.id.main_working_radius_minus_button, 4000);
        assertEquals("1 km", text(R.id.main_working_radius_button_hint));
        tap(R.id.main_working_radius_button);
        assertAt(false, a.workingRadiusControls);
    }

    @Test
    @Config(qualifiers = "w820dp-h411dp-land")
    public void radiusLandscape() {
        data.online = true;
        open();
        View c = v(R.id.main_working_radius_controls_container);
        assertEquals(View.GONE, c.getVisibility());
        tap(R.id.main_working_radius_button);
        assertEquals(View.VISIBLE, c.getVisibility());
        tap(R.id.main_working_radius_button);
        assertEquals(View.GONE, c.getVisibility());
        // Toggling traffic must not reopen the hidden radius controls.
        v(R.id.main_traffic_button).performClick();
        assertEquals(View.GONE, c.getVisibility());
    }

    @Test
    public void radiusClosesOffline() {
        data.online = true;
        open();
        tap(R.id.main_working_radius_button);
        tap(R.id.main_status_switch);
        // Going offline collapses an open radius panel.
        assertAt(false, a.workingRadiusControls);
    }

    @Test
    public void layers() {
        // One driver and one heatmap zone, so with both layers on the map holds 2 markers, and
        // none with both off.
        data.driversAround.add(new MapPoint("d", 1, 2, "DRIVER_LOCATION_BUSY"));
        data.heatmapZones.add(new MapPoint("z", 3, 4, "TEXT_MARKER", 0, "5"));
        open();
        var map = a.mapFragment.map;
        int[] ids = {R.id.main_show_heatmap_button, R.id.main_show_drivers_button, R.id.main_traffic_button};
        for (boolean on : new boolean[]{true, false}) {
            // Each pass taps all three toggles, turning them on in the first pass and off in the
            // second.
            for (int id : ids) tap(id);
            assertTrue(data.heatmap == on && data.drivers == on && data.traffic == on && map.isTrafficEnabled() == on);
            assertEquals(on ? 2 : 0, map.markers.size());
            assertEquals(on ? R.drawable.ic_cars_on : R.drawable.ic_cars_off, shadowOf(((ImageView) v(ids[1])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void totals() {
        Order o = new Order();
        o.finishTime = System.currentTimeMillis();
        o.distance = 6150;
        o.duration = 1950;
        o.cost = new Money(625, "SDG");
        // o counts twice. The bare Order has no finish time and is left out, so rides is 2.
        // Distance is 2 × 6150 m = 12.3 km, duration 2 × 1950 s = 3900 s = 1 h 05 min, and cost 2
        // × 625 = 12.50 SDG.
        data.recentOrders.addAll(List.of(o, o, new Order()));
        open();
        // Going online expands the totals panel, and going offline again collapses it.
        tap(R.id.main_status_switch);
        assertEquals("2", text(R.id.main_total_rides));
        assertEquals("12.3 km", text(R.id.main_total_distance));
        assertEquals("1 h 05 min", text(R.id.main_total_duration));
        assertEquals("12.50 SDG", a.presenter.textDrawable.text);
        assertAt(true, a.totalInfoPanel);
        tap(R.id.main_status_switch);
        assertAt(false, a.totalInfoPanel);
    }

    @Test
    public void cooldown() {
        data.cooldownUntil = System.currentTimeMillis() + 70_000;
        open();
        // The countdown re-reads cooldownUntil on each tick, so changing it after open() changes
        // the displayed time within one second.
        data.cooldownUntil = System.currentTimeMillis() + 64_500;
        idle(1000);
        assertEquals("1:05", text(R.id.cooldown_time));
        assertEquals(View.VISIBLE, v(R.id.main_cooldown_container).getVisibility());
        // A cooldown of 0 hides the container on the next tick.
        data.cooldownUntil = 0;
        idle(1000);
        assertEquals(View.GONE, v(R.id.main_cooldown_container).getVisibility());
    }

    @Test
    public void channelsAndScheduled() {
        data.channels.addAll(List.of("Airport", "City"));
        Order o = new Order();
        // Only the order with acceptedTime set counts as accepted, so the new count is the other
        // 2.
        o.acceptedTime = 1;
        data.scheduledOrders.addAll(List.of(o, new Order(), new Order()));
        open();
        assertEquals("2", text(R.id.main_channels_count));
        assertEquals("Airport, City", text(R.id.main_channels_list));
        assertEquals("2", text(R.id.main_scheduled_new));
        int f = R.id.main_get_future_orders_when_offline;
        // Each tap flips futureOrders and swaps the indicator between green and gray.
        for (boolean on : new boolean[]{true, false}) {
            tap(f);
            assertEquals(on, data.futureOrders);
            assertEquals(on ? R.drawable.circle_green : R.drawable.circle_gray, shadowOf(v(f).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void sos() {
        open();
        tap(R.id.sos_round_view);
        Intent i = shadowOf(a).getNextStartedActivity();
        // From the main screen SOS uses ACTION_DIAL, so the number is only dialled, not called.
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:999", i.getDataString());
    }

    @Test
    public void backToTrip() {
        open();
        assertEquals(View.GONE, v(R.id.main_back_to_trip_button).getVisibility());
        // Setting a current order before a second open() makes the back-to-trip button appear.
        data.order = new Order();
        open();
        assertEquals(View.VISIBLE, v(R.id.main_back_to_trip_button).getVisibility());
        tap(R.id.main_back_to_trip_button);
        assertStarted(DriverOnTheWayActivity.class);
    }

    @Test
    public void driverPoint() {
        open();
        // The activity asks for fine location at start. The grant is applied and the result
        // callback is called by hand so the activity starts tracking.
        var asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Location l = new Location("gps");
        l.setLatitude(15.5);
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(l);
        idle(1000);
        var map = a.mapFragment.map;
        // Offline, the driver's circle has radius 0. Online it shows the 5000 m working radius,
        // and one plus step raises it by 1000 m to 6000.
        assertEquals(0, map.circles.get(0).options.radius, 0);
        tap(R.id.main_status_switch);
        assertEquals(5000, map.circles.get(0).options.radius, 0);
        press(R.id.main_working_radius_plus_button, 0);
        assertEquals(6000, map.circles.get(0).options.radius, 0);
        // My location centres the camera on the simulated fix at latitude 15.5.
        tap(R.id.main_my_location);
        assertEquals(15.5, map.getCameraPosition().target.latitude, 0);
    }

    @Test
    public void sideMenu() {
        open();
        // Each side-menu entry starts its own activity, checked in the order the taps happened.
        tap(R.id.side_menu_profile);
        assertStarted(DriverProfileActivity.class);
        tap(R.id.side_menu_recent_jobs);
        assertStarted(DriverRecentJobsActivity.class);
    }
}
