package com.app.taxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.app.taxi.logic.model.DriverOnTheWayModel;
import com.lanviren.taxi.android.presentation.widget.SlideToUnlock;
import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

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

import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.core.client.data.order.Order.Status;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class OnTheWayTest {
    final DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    final Order order = new Order();
    ActivityController<DriverOnTheWayActivity> controller;
    DriverOnTheWayActivity a;

    {
        order.passengerName = "Amna";
        order.passengerPhone = "+249911";
        order.addresses.add(new Address("Airport", "Gate 1", 15.5, 32.5));
        order.addresses.add(new Address("Souq", "Stop", 15.6, 32.6));
        order.addresses.add(new Address("Hotel", "Nile St", 15.7, 32.7));
        order.pickupTime = System.currentTimeMillis() + 600_000;
        order.flagDownFee = new Money(500, "SDG");
        data.order = order;
    }

    void open() {
        controller = Robolectric.buildActivity(DriverOnTheWayActivity.class).setup();
        a = controller.get();
        idle(500);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View view(int id) {
        return a.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    void tap(int id) {
        view(id).performClick();
        idle(500);
    }

    void slide() {
        SlideToUnlock s = (SlideToUnlock) view(R.id.driver_on_the_way_swipe_button);
        s.setProgress(100);
        s.onStopTrackingTouch(s);
        idle(500);
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsOrder() {
        order.warning = "Cash only";
        open();
        assertEquals("To pickup", text(R.id.toolbar_title));
        assertEquals("Driving to the passenger", text(R.id.driver_on_the_way_status_text));
        assertEquals("Amna", text(R.id.driver_on_the_way_passenger_name));
        assertTrue(shown(R.id.driver_on_the_way_pickup_time) && shown(R.id.driver_on_the_way_warning_text));
        assertFalse(shown(R.id.driver_on_the_way_passenger_message));
        RecyclerView list = (RecyclerView) view(R.id.driver_on_the_way_addresses);
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.driver_on_the_way_address_mark).isShown());
    }

    @Test
    public void swipeAdvancesToPayment() {
        open();
        SlideToUnlock s = (SlideToUnlock) view(R.id.driver_on_the_way_swipe_button);
        assertEquals("Arrived", s.textOn);
        slide();
        assertEquals(Status.ARRIVED, order.status);
        assertEquals("Start trip", s.textOn);
        slide();
        assertEquals(Status.IN_TRIP, order.status);
        assertEquals("Finish trip", s.textOn);
        assertEquals(a.getColor(R.color.red), ((ColorDrawable) s.getBackground()).getColor());
        assertFalse(shown(R.id.driver_on_the_way_pickup_time));
        slide();
        assertEquals(Status.FINISHED, order.status);
        assertEquals(DriverPaymentActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void taximeterTicks() {
        order.status = Status.IN_TRIP;
        order.distance = 12_300;
        order.startTime = System.currentTimeMillis() - 600_000;
        open();
        assertEquals("12.3 km", text(R.id.driver_on_the_way_distance));
        assertEquals("28.45 SDG", text(R.id.driver_on_the_way_money));
        String time = text(R.id.driver_on_the_way_time);
        order.startTime -= 60_000;
        idle(1000);
        assertNotEquals(time, text(R.id.driver_on_the_way_time));
        assertEquals("28.95 SDG", text(R.id.driver_on_the_way_money));
    }

    @Test
    public void lateWhenNotAtPickupInTime() {
        order.pickupTime = System.currentTimeMillis() - 1000;
        open();
        assertEquals(a.getColor(R.color.red), ((TextView) view(R.id.driver_on_the_way_time)).getCurrentTextColor());
        slide();
        assertEquals(a.getColor(R.color.black), ((TextView) view(R.id.driver_on_the_way_time)).getCurrentTextColor());
    }

    @Test
    public void callMessageNavigateAndSos() {
        open();
        tap(R.id.driver_on_the_way_call_button);
        assertEquals("tel:+249911", next().getDataString());
        tap(R.id.driver_on_the_way_message_button);
        assertEquals("smsto:+249911", next().getDataString());
        tap(R.id.driver_on_the_way_navigate_button);
        assertEquals("geo:15.5,32.5", next().getDataString());
        tap(R.id.sos_round_view);
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        assertTrue(shown(R.id.driver_on_the_way_navigate_button_text));
        idle(6000);
        assertFalse(shown(R.id.driver_on_the_way_navigate_button_text));
        order.passengerPhone = null;
        tap(R.id.driver_on_the_way_call_button);
        assertEquals("No phone number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelReturnsToMain() {
        open();
        tap(R.id.driver_on_the_way_cancel_button);
        assertEquals(Status.CANCELLED, order.status);
        assertNull(data.order);
        assertEquals(DriverMainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void zoomWhileHeld() {
        open();
        GoogleMap map = a.mapFragment.map;
        View in = view(R.id.driver_on_the_way_zoomInButton);
        in.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(600);
        in.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
        assertEquals(5, map.getCameraPosition().zoom, 0);
        View out = view(R.id.driver_on_the_way_zoomOutButton);
        out.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        out.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(4, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void trafficToggles() {
        open();
        tap(R.id.driver_on_the_way_traffic);
        assertTrue(data.traffic && a.mapFragment.map.isTrafficEnabled());
        tap(R.id.driver_on_the_way_traffic);
        assertFalse(data.traffic || a.mapFragment.map.isTrafficEnabled());
    }

    boolean pinAt(int address, int pin) {
        Bitmap icon = a.mapFragment.iconCache.get(a.mapFragment.new ColoredPinStyle(pin, R.color.primary_color)).bitmap;
        return a.mapFragment.map.markers.stream().anyMatch(m -> m.options.icon.bitmap == icon && m.options.position.latitude == order.addresses.get(address).latitude);
    }

    @Test
    public void mapShowsAddresses() {
        open();
        assertTrue(pinAt(0, R.drawable.ic_pin_pickup_current) && pinAt(1, R.drawable.ic_pin_middle_dropoff) && pinAt(2, R.drawable.ic_pin_dropoff));
        assertEquals(1, a.mapFragment.map.circles.size());
        slide();
        slide();
        assertTrue(pinAt(0, R.drawable.ic_pin_pickup) && pinAt(1, R.drawable.ic_pin_middle_dropoff_current));
        assertFalse(pinAt(0, R.drawable.ic_pin_pickup_current));
        assertEquals(0, a.mapFragment.map.circles.size());
    }

    @Test
    public void addressListReportsChanges() {
        open();
        List<String> log = new ArrayList<>();
        a.addressAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                log.add("all");
            }

            public void onItemRangeChanged(int start, int count) {
                log.add("c" + start + "+" + count);
            }

            public void onItemRangeInserted(int start, int count) {
                log.add("i" + start + "+" + count);
            }
        });
        tap(R.id.driver_on_the_way_address_container);
        assertEquals(3, ((RecyclerView) view(R.id.driver_on_the_way_addresses)).getChildCount());
        slide();
        slide();
        order.addresses.set(2, new Address("Bank", "", 15.8, 32.8));
        order.addresses.add(new Address("Home", "", 15.9, 32.9));
        controller.stop().start();
        idle(500);
        tap(R.id.driver_on_the_way_address_container);
        assertEquals(List.of("i1+2", "c0+1", "c1+1", "c2+1", "i3+1", "all"), log);
        android.view.ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals("The route has changed", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void lateOnlyBeforeArrivalPastPickupTime() {
        DriverOnTheWayModel model = new DriverOnTheWayModel(() -> data);
        assertFalse(model.isLate(order.pickupTime - 1));
        assertTrue(model.isLate(order.pickupTime + 1));
        order.pickupTime = 0;
        assertFalse(model.isLate(1));
    }
}
