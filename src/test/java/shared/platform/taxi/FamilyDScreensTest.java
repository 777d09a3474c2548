package shared.platform.taxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.platform.android.view.TimeLine;
import com.lanviren.taxi.android.presentation.widget.SlideToUnlock;
import com.lanviren.taxi.newdriver.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Collections;

import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.*;
import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.domain.fee.Fee;

@RunWith(RobolectricTestRunner.class)
public class FamilyDScreensTest {
    static DriverData data() {
        return ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    }

    static Order order() {
        Order order = new Order();
        order.passengerName = "Sara";
        order.passengerPhone = "0912";
        order.channel = "Airport";
        order.cost = new Money(1250, "SDG");
        order.pickupTime = System.currentTimeMillis() + 3_600_000;
        for (int i = 0; i < 3; i++)
            order.addresses.add(new Address("Street " + i, "Block " + i, 15.5 + i / 10.0, 32.5));
        return order;
    }

    static <A extends Activity> A open(Class<A> type) {
        var activity = Robolectric.buildActivity(type).setup().get();
        idle(0);
        return activity;
    }

    static DriverScheduledJobActivity scheduled(Order... orders) {
        Collections.addAll(data().scheduledOrders, orders);
        return open(DriverScheduledJobActivity.class);
    }

    static DriverRegistrationCompletedActivity registration() {
        return open(DriverRegistrationCompletedActivity.class);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View view) {
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    static void assertTexts(Activity a, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2)
            assertEquals(pairs[i + 1], text(a.findViewById((Integer) pairs[i])));
    }

    static View row(Activity a, int list, int index) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(index);
    }

    static float timeLine(Activity a) {
        return ((TimeLine) a.findViewById(driver_scheduled_job_time_line)).progress;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void tapNavigationIcon(Activity a) {
        ViewGroup bar = a.findViewById(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
    }

    static String started(Activity a) {
        var intent = shadowOf(a).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    static void assertRoute(DriverMapFragment map, String stop, String last) {
        var markers = map.map.markers;
        String[] styles = {"PICKUP_LOCATION", stop, last};
        assertEquals(3, markers.size());
        for (int i = 0; i < 3; i++) {
            assertSame(map.createMapPointStyle(styles[i], null).icon.bitmap, markers.get(i).options.icon.bitmap);
            assertEquals(15.5 + i / 10.0, markers.get(i).options.position.latitude, 1e-9);
        }
    }

    @Test
    public void recentOrderBindsEveryGetter() {
        Order order = data().shownOrder = order();
        order.status = Order.Status.PAID;
        order.distance = 12300;
        order.duration = 1500;
        order.tips = new Money(200, "SDG");
        order.fees.add(new ValueItem<>(new Fee("Waiting"), new Money(500, "SDG")));
        var a = open(DriverRecentOrderActivity.class);
        assertTexts(a, driver_recent_job_passenger_name, "Sara", driver_recent_job_channel_name, "Airport",
                driver_recent_job_payment_status, "Paid", driver_recent_job_distance_duration, "12.3 km, 25 min",
                driver_recent_job_total_cost, "Total: 12.50 SDG", driver_recent_job_tips, "Tips: 2.00 SDG",
                driver_recent_job_extras, null, driver_recent_job_cancellation_fee, null);
        assertEquals("Waiting: 5.00 SDG", text(row(a, driver_recent_job_fees_recycler, 0)));
        assertEquals("Street 1\nBlock 1", text(row(a, driver_recent_job_addresses, 1)));
    }

    @Test
    public void recentOrderRouteOnMap() {
        data().shownOrder = order();
        var a = open(DriverRecentOrderActivity.class);
        assertRoute(a.mapFragment, "STOP_WAYPOINT", "REAL_DROPOFF_LOCATION");
        row(a, driver_recent_job_addresses, 2).performClick();
        assertEquals(15.7, a.mapFragment.map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void recentOrderFinishesWithoutShownOrder() {
        assertTrue(open(DriverRecentOrderActivity.class).isFinishing());
    }

    @Test
    public void scheduledJobBindsEveryGetter() {
        Order later = order(), started = order(), order = order();
        started.startTime = 1;
        started.pickupTime = 1;
        order.costType = "Fixed";
        order.acceptedTime = System.currentTimeMillis() - 1_800_000;
        order.pickupTime = System.currentTimeMillis() + 1_800_000;
        var a = scheduled(later, started, order);
        assertTexts(a, toolbar_title, DateFormat.getDateInstance().format(order.pickupTime),
                driver_scheduled_job_channel_info, "Airport", driver_scheduled_job_cost, "12.50 SDG",
                driver_scheduled_job_cost_type, "Fixed", driver_scheduled_job_message_text, null,
                driver_offer_details_passenger_name, "Sara");
        assertFalse(shown(a, toolbarProgressBar));
        assertEquals(0.5f, timeLine(a), 0.01f);
        assertFalse(shown(a, driver_scheduled_job_accept_button));
        assertRoute(a.mapFragment, "WAYPOINT_ORDER", "FINAL_DROPOFF_LOCATION");
    }

    @Test
    public void scheduledJobAcceptAndCancel() {
        Order order = order();
        var a = scheduled(order);
        assertEquals(0f, timeLine(a), 0f);
        tap(a, driver_scheduled_job_accept_button);
        assertNotEquals(0, order.acceptedTime);
        assertFalse(shown(a, driver_scheduled_job_see_later_button));
        assertTrue(shown(a, driver_scheduled_job_start_widget) && shown(a, driver_offer_details_cancel_button));
        tap(a, driver_offer_details_cancel_button);
        idle(1000);
        assertEquals(0, order.acceptedTime);
        assertTrue(shown(a, driver_scheduled_job_see_later_button));
        assertFalse(shown(a, driver_scheduled_job_start_widget) || shown(a, driver_offer_details_cancel_button));
    }

    @Test
    public void scheduledJobStart() {
        Order order = order();
        order.acceptedTime = 1;
        var a = scheduled(order);
        SlideToUnlock slide = a.findViewById(driver_scheduled_job_start_widget);
        slide.setProgress(100);
        slide.onStopTrackingTouch(slide);
        assertSame(order, data().order);
        assertTrue(data().scheduledOrders.isEmpty());
        assertEquals(DriverOnTheWayActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void scheduledJobCloses() {
        var a = scheduled(order());
        tap(a, driver_scheduled_job_see_later_button);
        assertTrue(a.isFinishing());
        a = scheduled();
        tap(a, toolbar_button_right);
        assertTrue(a.isFinishing());
        a = scheduled();
        tapNavigationIcon(a);
        assertTrue(a.isFinishing());
        a = scheduled();
        idle(119_000);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(119_000);
        assertFalse(a.isFinishing());
        idle(2000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scheduledJobCallMessageAndAddressTap() {
        var a = scheduled(order());
        tap(a, driver_offer_details_call_button);
        assertEquals(Intent.ACTION_DIAL + " tel:0912", started(a));
        tap(a, driver_offer_details_message_button);
        assertEquals(Intent.ACTION_SENDTO + " smsto:0912", started(a));
        row(a, driver_scheduled_job_addresses, 1).performClick();
        assertEquals(15.6, a.mapFragment.map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void registrationCompleted() {
        data().name = "Ali";
        var a = registration();
        assertTrue(text(a.findViewById(register_completed_message)).contains("Ali"));
        tap(a, register_completed_ok_button);
        assertEquals(DriverMainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        a = registration();
        tap(a, register_completed_exit_button);
        assertTrue(a.isFinishing());
        a = registration();
        tapNavigationIcon(a);
        assertTrue(a.isFinishing());
        a.getNavigationHandler().setVisible(false);
        assertNull(((Toolbar) a.findViewById(toolbar)).getNavigationIcon());
        a = registration();
        tap(a, register_completed_switch_account_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(data().name);
        idle(0);
        assertTrue(a.isFinishing());
    }
}
