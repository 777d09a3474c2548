/*
 * Robolectric tests for the screen a driver uses during a trip. The instance initializer builds a
 * three-address order with passenger details, a pickup ten minutes ahead and a flag-down fee, and
 * installs it as data.order. JUnit creates a new instance for each test, so each test starts from
 * this fresh order. Tests tweak the order, then call open(). slide() completes the swipe button,
 * moving the trip a stage forward each time: arrived, trip started, then payment. press() holds a
 * button down, and next() reads the last started intent as a URI string.
 */
package com.app.taxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.android.presentation.widget.SlideToUnlock;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.core.client.data.order.Order.Status;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class OnTheWayTest {
    /**
     * The activity holds this same object through data.order. Tests that change startTime,
     * distance, passengerPhone or addresses after open() therefore check how the screen reacts to
     * live changes.
     */
    Order o = new Order();
    DriverOnTheWayActivity a;

    {
        o.passengerName = "Ali";
        o.passengerPhone = "12";
        o.addresses.add(new Address("A", "", 15.5, 32.5));
        o.addresses.add(new Address("B", "", 15.6, 32));
        o.addresses.add(new Address("C", "", 15.7, 32));
        // 600_000 ms is ten minutes ahead, so by default the driver is not late for pickup.
        o.pickupTime = System.currentTimeMillis() + 600_000;
        o.flagDownFee = new Money(500, "SDG");
        ((AppInstance) RuntimeEnvironment.getApplication()).services.data.order = o;
    }

    ActivityController<DriverOnTheWayActivity> open() {
        // setup() runs create, start and resume. The controller is returned so tests can later
        // cycle stop() and start().
        var c = Robolectric.buildActivity(DriverOnTheWayActivity.class).setup();
        a = c.get();
        // Half a second of simulated time lets delayed posts from startup run before assertions.
        idle(500);
        return c;
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return a.findViewById(id).isShown();
    }

    void tap(int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Touch down, hold for ms of simulated time, then release, then idle another second so
     * handlers that repeat while held, or run after release, finish.
     */
    void press(int id, int ms) {
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(ms);
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
    }

    /**
     * Sets the slider to full progress, then calls onStopTrackingTouch, the release hook that
     * commits the swipe, as if the user had dragged it to the end.
     */
    SlideToUnlock slide() {
        SlideToUnlock s = a.findViewById(driver_on_the_way_swipe_button);
        s.setProgress(100);
        s.onStopTrackingTouch(s);
        idle(500);
        return s;
    }

    /**
     * toUri(0) renders the action, data and component as one string, so tests can match a scheme
     * prefix or an activity name fragment.
     */
    String next() {
        return shadowOf(a).getNextStartedActivity().toUri(0);
    }

    void opens(int id, String uri) {
        tap(id);
        assertTrue(next().startsWith(uri));
    }

    @Test
    public void showsOrder() {
        o.warning = "Cash";
        open();
        assertEquals("To pickup", text(toolbar_title));
        assertEquals("Driving to pickup", text(driver_on_the_way_status_text));
        assertEquals("Ali", text(driver_on_the_way_passenger_name));
        assertTrue(shown(driver_on_the_way_pickup_time) && shown(driver_on_the_way_warning_text));
        assertFalse(shown(driver_on_the_way_passenger_message));
        RecyclerView l = a.findViewById(driver_on_the_way_addresses);
        // Index 0 of getCompoundDrawables is the left drawable, so the first address row must
        // carry an icon on its left.
        assertNotNull(((TextView) l.getChildAt(0)).getCompoundDrawables()[0]);
    }

    @Test
    public void swipeToPayment() {
        open();
        assertEquals("Arrived", ((SlideToUnlock) a.findViewById(driver_on_the_way_swipe_button)).textOn);
        slide();
        // The second slide starts the trip. The button then reads Finish trip on a red background,
        // and the pickup time is hidden.
        SlideToUnlock s = slide();
        assertEquals("Finish trip", s.textOn);
        assertEquals(a.getColor(R.color.red), ((ColorDrawable) s.getBackground()).getColor());
        assertFalse(shown(driver_on_the_way_pickup_time));
        slide();
        // The third slide opens the payment screen and finishes this activity.
        assertTrue(next().contains("Payment") && a.isFinishing());
        // Reopening on the same started order resumes at the trip stage, so a single slide goes
        // straight to payment.
        open();
        slide();
        assertTrue(next().contains("Payment"));
    }

    @Test
    public void tripWithOneAddressAndNoFee() {
        // subList(1, 3).clear() removes indexes 1 and 2, leaving only the pickup address.
        o.addresses.subList(1, 3).clear();
        o.flagDownFee = null;
        open();
        slide();
        slide();
        // With no flag-down fee and no distance or elapsed time, the fare is zero.
        assertEquals("0.00 SDG", text(driver_on_the_way_money));
    }

    int timeColor() {
        return ((TextView) a.findViewById(driver_on_the_way_time)).getCurrentTextColor();
    }

    @Test
    public void taximeterAndLate() {
        // A pickup one second in the past marks the driver late, shown by the red time text until
        // arrival resets it to black.
        o.pickupTime = System.currentTimeMillis() - 1000;
        o.distance = 12_300;
        open();
        assertEquals(a.getColor(R.color.red), timeColor());
        slide();
        assertEquals(a.getColor(R.color.black), timeColor());
        slide();
        assertEquals("12.3 km", text(driver_on_the_way_distance));
        String time = text(driver_on_the_way_time);
        // Moving startTime back ten minutes simulates elapsed trip time. The one-second idle lets
        // the taximeter tick re-read the order, so time, fare and distance reflect the new values.
        // Distance even falls from 12.3 to 9.9 km, showing it is read from the order rather than
        // accumulated.
        o.startTime -= 600_000;
        o.distance = 9_900;
        idle(1000);
        assertNotEquals(time, text(driver_on_the_way_time));
        assertEquals("24.85 SDG", text(driver_on_the_way_money));
        assertEquals("9.9 km", text(driver_on_the_way_distance));
    }

    @Test
    public void noPickupTime() {
        o.pickupTime = 0;
        open();
        assertFalse(shown(driver_on_the_way_time));
    }

    @Test
    public void contactAndSos() {
        open();
        opens(driver_on_the_way_call_button, "tel:12");
        opens(driver_on_the_way_message_button, "smsto:12");
        // Navigation targets the first address, the pickup, by its coordinates.
        opens(driver_on_the_way_navigate_button, "geo:15.5,32.5");
        opens(sos_round_view, "tel:999");
        // The navigate label is visible at first and is hidden after six seconds.
        assertTrue(shown(driver_on_the_way_navigate_button_text));
        idle(6000);
        assertFalse(shown(driver_on_the_way_navigate_button_text));
        // Without a phone number, calling shows a toast instead of starting an intent.
        o.passengerPhone = null;
        tap(driver_on_the_way_call_button);
        assertEquals("No phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelToMain() {
        open();
        tap(driver_on_the_way_cancel_button);
        // Cancelling marks the order, puts it at the head of recentOrders, returns to the main
        // screen and finishes this activity.
        assertEquals(Status.CANCELLED, o.status);
        assertSame(o, a.getAppContext().data.recentOrders.get(0));
        assertTrue(next().contains("Main") && a.isFinishing());
    }

    @Test
    public void zoomWhileHeld() {
        open();
        // Held for 600 ms, zoom-in ends at level 5. A zero-length press of zoom-out still moves
        // one level, to 4.
        press(driver_on_the_way_zoomInButton, 600);
        assertEquals(5, a.mapFragment.map.getCameraPosition().zoom, 0);
        press(driver_on_the_way_zoomOutButton, 0);
        assertEquals(4, a.mapFragment.map.getCameraPosition().zoom, 0);
    }

    /**
     * True if the map has a marker at address i's latitude whose bitmap is the very instance the
     * icon cache holds for that pin tinted primary colour. The check is by identity, so it relies
     * on the cache returning one bitmap per style.
     */
    boolean pinAt(int i, int pin) {
        var f = a.mapFragment;
        var icon = f.iconCache.get(f.new ColoredPinStyle(pin, R.color.primary_color)).bitmap;
        return f.map.markers.stream().anyMatch(m -> m.options.icon.bitmap == icon && m.options.position.latitude == o.addresses.get(i).latitude);
    }

    @Test
    public void mapAndTraffic() {
        open();
        // Before arrival the pickup uses the current-stage pin while the middle and final stops
        // use their plain pins.
        assertTrue(pinAt(0, R.drawable.ic_pin_pickup_current) && pinAt(1, R.drawable.ic_pin_middle_dropoff) && pinAt(2, R.drawable.ic_pin_dropoff));
        tap(driver_on_the_way_traffic);
        assertTrue(a.getAppContext().data.traffic && a.mapFragment.map.isTrafficEnabled());
        slide();
        slide();
        // Once the trip starts, the current marker moves from the pickup to the middle dropoff.
        assertTrue(pinAt(0, R.drawable.ic_pin_pickup) && pinAt(1, R.drawable.ic_pin_middle_dropoff_current));
    }

    @Test
    public void removedAddressesLeaveMap() {
        var c = open();
        o.addresses.remove(1);
        // Stopping and starting makes the activity re-read the order, so the removed address's
        // marker must be dropped rather than left on the map.
        c.stop().start();
        idle(500);
        assertEquals(3, a.mapFragment.map.markers.size());
    }

    @Test
    public void backArrowCloses() {
        open();
        Toolbar t = a.findViewById(toolbar);
        // The toolbar's up arrow has no id, so it is found by type among the toolbar's children.
        for (int i = 0; i < t.getChildCount(); i++) if (t.getChildAt(i) instanceof ImageButton b) b.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void addressChanges() {
        var c = open();
        List<String> log = new ArrayList<>();
        // Records each adapter notification in order as kind, start and count. For example, i12
        // means two rows inserted at 1, and all means a full onChanged.
        a.addressAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { log.add("all"); }
            public void onItemRangeChanged(int s, int n) { log.add("c" + s + n); }
            public void onItemRangeInserted(int s, int n) { log.add("i" + s + n); }
        });
        tap(driver_on_the_way_address_container);
        slide();
        slide();
        o.addresses.set(2, new Address("D", "", 15.8, 32));
        o.addresses.add(new Address("E", "", 15.9, 32));
        c.stop().start();
        idle(500);
        ((RecyclerView) a.findViewById(driver_on_the_way_addresses)).getChildAt(0).performClick();
        // Expected: two rows inserted at 1 from the tap on the container, then single-row changes
        // at 0, 1 and 2, one row inserted at 3 for the appended E, and a full refresh from tapping
        // the first row last.
        assertEquals(List.of("i12", "c01", "c11", "c21", "i31", "all"), log);
    }
}
