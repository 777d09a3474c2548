/*
 * Checks the driver app's recent-order, scheduled-job and registration-completed screens under
 * Robolectric. Each test fills the shared DriverData, opens one activity with open, then reads or
 * taps it through helpers that act on the last activity kept in a. Screens are compared as one
 * string of visible texts joined by bars. The main looper only moves when idle is called.
 */
package shared.platform.taxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import com.lanviren.platform.android.view.TimeLine;
import com.lanviren.taxi.android.presentation.widget.SlideToUnlock;
import com.lanviren.taxi.newdriver.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.DateFormat;
import java.time.Duration;
import java.util.List;

import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.*;
import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.domain.fee.Fee;

@RunWith(RobolectricTestRunner.class)
public class FamilyDScreensTest {
    /**
     * The app's own data store; tests put orders and the driver name here before opening a screen.
     */
    DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    long now = System.currentTimeMillis();
    Activity a;

    /**
     * Three addresses at latitudes 15.5, 15.6 and 15.7; assertRoute finds the third by its 15.7.
     */
    Order order() {
        Order o = new Order();
        o.passengerName = "Sara";
        o.passengerPhone = "0912";
        o.channel = "Airport";
        o.cost = new Money(1250, "SDG");
        o.pickupTime = now + 3_600_000;
        for (int i = 0; i < 3; i++)
            o.addresses.add(new Address("", "", 15.5 + i / 10.0, 32.5));
        return o;
    }

    <A extends Activity> A open(Class<A> type) {
        // setup() runs create, start and resume; idle(0) then runs work already posted, such as
        // the map stub's ready callback.
        a = Robolectric.buildActivity(type).setup().get();
        idle(0);
        return type.cast(a);
    }

    DriverScheduledJobActivity scheduled(Order... orders) {
        // Orders are appended, so calls in one test pile up; scheduled() with no arguments keeps
        // the earlier ones.
        data.scheduledOrders.addAll(List.of(orders));
        return open(DriverScheduledJobActivity.class);
    }

    void idle(long ms) {
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <V extends View> V v(int id) {
        return a.findViewById(id);
    }

    /**
     * Returns whether the click finished the activity.
     */
    boolean tap(int id) {
        v(id).performClick();
        return a.isFinishing();
    }

    /**
     * Depth-first, each text followed by a bar; a hidden view drops its whole subtree, as isShown
     * also checks ancestors.
     */
    String texts(View v) {
        String s = v instanceof TextView t ? t.getText() + "|" : "";
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) s += texts(g.getChildAt(i));
        return v.isShown() ? s : "";
    }

    String screen() {
        return texts(v(android.R.id.content));
    }

    /**
     * The toolbar's navigation button is taken as its first ImageButton; null when there is none.
     */
    View navButton() {
        ViewGroup bar = v(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton b) return b;
        return null;
    }

    /**
     * Each started intent is handed out once, so every call reads the next one.
     */
    String started() {
        return shadowOf(a).getNextStartedActivity().toUri(0);
    }

    void assertRoute(DriverMapFragment m, int list, String... styles) {
        for (int i = 0; i < 3; i++)
            assertSame(m.createMapPointStyle(styles[i], null).icon.bitmap, m.map.markers.get(i).options.icon.bitmap);
        // The third row's stop lies at 15.5 + 2/10 = 15.7.
        this.<ViewGroup>v(list).getChildAt(2).performClick();
        assertEquals(15.7, m.map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void recentOrderBinds() {
        Order o = data.shownOrder = order();
        o.status = Order.Status.PAID;
        o.distance = 12300;
        o.duration = 1500;
        o.tips = new Money(200, "SDG");
        o.discount = new Money(50, "SDG");
        o.fees.add(new ValueItem<>(new Fee("Waiting"), o.cost));
        open(DriverRecentOrderActivity.class);
        // Amounts are hundredths: 12.50 + 2.00 tip - 0.50 discount = 14.00 SDG; 12300 shows as
        // 12.3 km and 1500 as 25 min.
        assertEquals("|Driver|Sara|Airport|" + DateFormat.getDateTimeInstance().format(o.pickupTime)
                + "|Paid|12.3 km, 25 min|\n|\n|\n|Waiting: 12.50 SDG|2.00 SDG|14.00 SDG|", screen());
    }

    @Test
    public void recentOrderRoute() {
        data.shownOrder = order();
        assertRoute(open(DriverRecentOrderActivity.class).mapFragment, driver_recent_job_addresses,
                "PICKUP_LOCATION", "STOP_WAYPOINT", "REAL_DROPOFF_LOCATION");
    }

    @Test
    public void recentOrderNeedsOrder() {
        assertTrue(open(DriverRecentOrderActivity.class).isFinishing());
    }

    @Test
    public void scheduledJobBinds() {
        Order later = order(), done = order(), o = order();
        // done has a start time and later's pickup is doubled far ahead, so o is the order
        // expected on screen.
        done.startTime = done.pickupTime = 1;
        o.costType = "Fixed";
        later.pickupTime *= 2;
        o.acceptedTime = now - 3_600_000;
        scheduled(later, done, o);
        assertTrue(screen().startsWith(DateFormat.getDateInstance().format(o.pickupTime) + "|See later|"));
        assertTrue(screen().contains("|Airport|12.50 SDG|Fixed|Sara|Call|Message|\n|"));
        assertFalse(v(toolbarProgressBar).isShown());
        // Accepted an hour before now with pickup an hour after, o sits half way along: progress
        // 0.5.
        assertEquals(0.5f, this.<TimeLine>v(driver_scheduled_job_time_line).progress, 0.01f);
    }

    @Test
    public void scheduledJobAccept() {
        Order o = order();
        scheduled(o);
        tap(driver_scheduled_job_accept_button);
        assertTrue(o.acceptedTime > 0 && v(driver_scheduled_job_start_widget).isShown() && screen().endsWith("\n|Cancel|"));
        tap(driver_offer_details_cancel_button);
        // Cancel is checked only after a second of looper time has run.
        idle(1000);
        assertTrue(o.acceptedTime == 0 && !v(driver_scheduled_job_start_widget).isShown() && screen().endsWith("\n|See later|Accept|"));
    }

    @Test
    public void scheduledJobStart() {
        Order o = order();
        o.acceptedTime = 1;
        SlideToUnlock slide = scheduled(o).findViewById(driver_scheduled_job_start_widget);
        slide.setProgress(100);
        slide.onStopTrackingTouch(slide);
        assertTrue(data.order == o && data.scheduledOrders.isEmpty() && a.isFinishing());
        assertTrue(started().endsWith(".DriverOnTheWayActivity;end"));
    }

    @Test
    public void scheduledJobCloses() {
        for (int id : new int[] {driver_scheduled_job_see_later_button, toolbar_button_right}) {
            scheduled(order());
            assertTrue(tap(id));
        }
        scheduled();
        assertTrue(navButton().performClick() && a.isFinishing());
        scheduled();
        // Two 119 s waits around a touch keep it open, and 2 s more close it: the idle timeout
        // lies between 119 and 121 s, and a touch restarts it.
        idle(119_000);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        idle(119_000);
        assertFalse(a.isFinishing());
        idle(2000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scheduledJobCallAndRoute() {
        var s = scheduled(order());
        tap(driver_offer_details_call_button);
        assertEquals("tel:0912#Intent;action=android.intent.action.DIAL;end", started());
        tap(driver_offer_details_message_button);
        assertEquals("smsto:0912#Intent;action=android.intent.action.SENDTO;end", started());
        assertRoute(s.mapFragment, driver_scheduled_job_addresses, "PICKUP_LOCATION", "WAYPOINT_ORDER", "FINAL_DROPOFF_LOCATION");
    }

    @Test
    public void registrationCompleted() {
        data.name = "Ali";
        open(DriverRegistrationCompletedActivity.class);
        assertTrue(screen().contains("Ali") && tap(register_completed_ok_button));
        assertTrue(started().endsWith(".DriverMainActivity;end"));
        open(DriverRegistrationCompletedActivity.class);
        assertTrue(tap(register_completed_exit_button));
        var r = open(DriverRegistrationCompletedActivity.class);
        assertTrue(navButton().performClick() && a.isFinishing());
        // Hidden means no ImageButton is left in the toolbar, not merely an invisible one.
        r.getNavigationHandler().setVisible(false);
        assertNull(navButton());
        r = open(DriverRegistrationCompletedActivity.class);
        tap(register_completed_switch_account_button);
        // Name and dialog change at once; the finish needs idle(0) to run posted work.
        assertTrue(r.progressDialog.isShowing() && data.name == null);
        idle(0);
        assertTrue(a.isFinishing());
    }
}
