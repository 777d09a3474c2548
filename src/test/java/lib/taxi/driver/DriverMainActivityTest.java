package lib.taxi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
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

import com.google.android.gms.maps.GoogleMap;
import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private final AppInstance app = (AppInstance) RuntimeEnvironment.getApplication();
    private final DriverData data = app.services.data;
    private DriverMainActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        idle(1000);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        idle(1000);
    }

    private void press(int id, long ms) {
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(ms);
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
    }

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void assertAt(boolean expanded, Object panel) {
        AnimatedPanelView<?> p = (AnimatedPanelView<?>) panel;
        assertEquals(expanded ? p.getExpandedY() : p.getCollapsedY(), p.view.getY(), 1);
    }

    private void assertStatus(boolean online, int color, int sosAnchor) {
        assertEquals(online, data.online);
        assertEquals(online ? "Online" : "Offline", text(R.id.toolbar_title));
        assertEquals(activity.getColor(color), ((ColorDrawable) view(R.id.main_status_container).getBackground()).getColor());
        assertEquals(sosAnchor, ((RelativeLayout.LayoutParams) view(R.id.sos_round_view).getLayoutParams()).getRule(RelativeLayout.ABOVE));
    }

    @Test
    public void switchAndLabelsSetStatus() {
        open();
        assertStatus(false, R.color.black, R.id.main_channels_container);
        tap(R.id.main_status_switch);
        assertStatus(true, R.color.primary_color, R.id.main_working_radius_button_container);
        tap(R.id.main_status_switch_off);
        assertStatus(false, R.color.black, R.id.main_channels_container);
        tap(R.id.main_status_switch_on);
        assertStatus(true, R.color.primary_color, R.id.main_working_radius_button_container);
    }

    @Test
    public void radiusControlsOpenAndStepWithin1To20() {
        data.radius = 17;
        open();
        assertEquals("17 km", text(R.id.main_working_radius_button_hint));
        tap(R.id.main_working_radius_button);
        assertAt(true, activity.workingRadiusControls);
        press(R.id.main_working_radius_plus_button, 160);
        assertEquals(19, data.radius);
        press(R.id.main_working_radius_plus_button, 1000);
        assertEquals("20 km", text(R.id.main_working_radius_text_view));
        press(R.id.main_working_radius_minus_button, 4000);
        assertEquals(1, data.radius);
        assertEquals("1 km", text(R.id.main_working_radius_button_hint));
        tap(R.id.main_working_radius_button);
        assertAt(false, activity.workingRadiusControls);
    }

    @Test
    public void layerButtonsFlipFlagsIconsAndMap() {
        data.driversAround.add(new MapPoint("d", 1, 2, "DRIVER_LOCATION_BUSY"));
        data.heatmapZones.add(new MapPoint("z", 3, 4, "TEXT_MARKER", 0, "5"));
        open();
        GoogleMap map = activity.mapFragment.map;
        for (boolean on : new boolean[]{true, false}) {
            tap(R.id.main_show_heatmap_button);
            tap(R.id.main_show_drivers_button);
            tap(R.id.main_traffic_button);
            assertTrue(data.heatmap == on && data.drivers == on && data.traffic == on && map.isTrafficEnabled() == on);
            assertEquals(on ? 2 : 0, map.markers.size());
            assertEquals(on ? R.drawable.ic_heatmap_on : R.drawable.ic_heatmap_off, icon(R.id.main_show_heatmap_button));
            assertEquals(on ? R.drawable.ic_cars_on : R.drawable.ic_cars_off, icon(R.id.main_show_drivers_button));
            assertEquals(on ? R.drawable.ic_traffic_on : R.drawable.ic_traffic_off, icon(R.id.main_traffic_button));
        }
    }

    private Order finished(long finishTime, Order.Status status) {
        Order order = new Order();
        order.status = status;
        order.finishTime = finishTime;
        order.distance = 6150;
        order.duration = 1950;
        order.cost = new Money(625, "SDG");
        return order;
    }

    @Test
    public void totalsCountTodaysFinishedOrdersOnly() {
        long now = System.currentTimeMillis();
        data.recentOrders.addAll(List.of(finished(now, Order.Status.PAID), finished(now, Order.Status.FINISHED),
                finished(now - 2 * 86_400_000L, Order.Status.PAID), finished(now, Order.Status.CANCELLED)));
        open();
        tap(R.id.main_status_switch);
        assertEquals("2", text(R.id.main_total_rides));
        assertEquals("12.3 km", text(R.id.main_total_distance));
        assertEquals("1 h 05 min", text(R.id.main_total_duration));
        assertEquals("12.50 SDG", text(R.id.main_total_earned));
        assertEquals("12.50 SDG", activity.presenter.textDrawable.text);
        assertAt(true, activity.totalInfoPanel);
        tap(R.id.main_status_switch);
        assertAt(false, activity.totalInfoPanel);
    }

    @Test
    public void cooldownTicksAndHides() {
        data.cooldownUntil = System.currentTimeMillis() + 70_000;
        open();
        assertEquals(View.VISIBLE, view(R.id.main_cooldown_container).getVisibility());
        assertEquals("Cooldown", text(R.id.cooldown_title));
        data.cooldownUntil = System.currentTimeMillis() + 64_500;
        idle(1000);
        assertEquals("1:05", text(R.id.cooldown_time));
        data.cooldownUntil = System.currentTimeMillis() - 1;
        idle(1000);
        assertEquals(View.GONE, view(R.id.main_cooldown_container).getVisibility());
    }

    @Test
    public void channelsScheduledAndFutureOrders() {
        data.channels.addAll(List.of("Airport", "City"));
        Order accepted = new Order();
        accepted.acceptedTime = 1;
        data.scheduledOrders.addAll(List.of(new Order(), accepted, new Order()));
        open();
        assertEquals("2", text(R.id.main_channels_count));
        assertEquals("Airport, City", text(R.id.main_channels_list));
        assertEquals("2", text(R.id.main_scheduled_new));
        tap(R.id.main_get_future_orders_when_offline);
        assertTrue(data.futureOrders);
        assertEquals(R.drawable.circle_green, shadowOf(view(R.id.main_get_future_orders_when_offline).getBackground()).getCreatedFromResId());
        tap(R.id.main_get_future_orders_when_offline);
        assertFalse(data.futureOrders);
        assertEquals(R.drawable.circle_gray, shadowOf(view(R.id.main_get_future_orders_when_offline).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sosDialsEmergencyNumber() {
        open();
        tap(R.id.sos_round_view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + activity.getString(R.string.main_emergency_number), intent.getDataString());
    }

    @Test
    public void backToTripShownWithCurrentOrder() {
        open();
        assertEquals(View.GONE, view(R.id.main_back_to_trip_button).getVisibility());
        data.order = new Order();
        open();
        tap(R.id.main_back_to_trip_button);
        assertEquals(DriverOnTheWayActivity.class.getName(), started());
    }

    @Test
    public void driverPointFollowsStatusAndRadius() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        data.radius = 3;
        open();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(15.5);
        location.setLongitude(32.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle(1000);
        GoogleMap map = activity.mapFragment.map;
        assertEquals(0, map.circles.get(0).options.radius, 0);
        tap(R.id.main_status_switch);
        assertEquals(3000, map.circles.get(0).options.radius, 0);
        press(R.id.main_working_radius_plus_button, 0);
        assertEquals(4000, map.circles.get(0).options.radius, 0);
        assertEquals(1, map.markers.size());
        tap(R.id.main_my_location);
        assertEquals(15.5, map.getCameraPosition().target.latitude, 0);
    }

    @Test
    public void sideMenuOpensProfileAndRecentJobs() {
        open();
        tap(R.id.side_menu_profile);
        assertEquals(DriverProfileActivity.class.getName(), started());
        tap(R.id.side_menu_recent_jobs);
        assertEquals(DriverRecentJobsActivity.class.getName(), started());
    }
}
