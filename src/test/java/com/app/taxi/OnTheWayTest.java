package com.app.taxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    Order order = new Order();
    ActivityController<DriverOnTheWayActivity> controller;
    DriverOnTheWayActivity a;

    {
        order.passengerName = "Amna";
        order.passengerPhone = "+2491";
        order.addresses.add(new Address("Airport", "", 15.5, 32.5));
        order.addresses.add(new Address("Souq", "", 15.6, 32));
        order.addresses.add(new Address("Hotel", "", 15.7, 32));
        order.pickupTime = System.currentTimeMillis() + 600_000;
        order.flagDownFee = new Money(500, "SDG");
        data.order = order;
    }

    void open() {
        controller = Robolectric.buildActivity(DriverOnTheWayActivity.class).setup();
        a = controller.get();
        idle(500);
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void tap(int id) {
        a.findViewById(id).performClick();
        idle(500);
    }

    void touch(int id, int action) {
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    SlideToUnlock slide() {
        SlideToUnlock s = a.findViewById(driver_on_the_way_swipe_button);
        s.setProgress(100);
        s.onStopTrackingTouch(s);
        idle(500);
        return s;
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsOrder() {
        order.warning = "Cash";
        open();
        assertEquals("To pickup", text(toolbar_title));
        assertEquals("Driving to the passenger", text(driver_on_the_way_status_text));
        assertEquals("Amna", text(driver_on_the_way_passenger_name));
        assertTrue(shown(driver_on_the_way_pickup_time) && shown(driver_on_the_way_warning_text));
        assertFalse(shown(driver_on_the_way_passenger_message));
        assertEquals(a.getColor(R.color.black), timeColor());
        RecyclerView list = a.findViewById(driver_on_the_way_addresses);
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(driver_on_the_way_address_mark).isShown());
    }

    @Test
    public void swipeAdvancesToPayment() {
        open();
        assertEquals("Start trip", slide().textOn);
        SlideToUnlock s = slide();
        assertEquals("Finish trip", s.textOn);
        assertEquals(a.getColor(R.color.red), ((ColorDrawable) s.getBackground()).getColor());
        assertFalse(shown(driver_on_the_way_pickup_time));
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
        assertEquals("12.3 km", text(driver_on_the_way_distance));
        assertEquals("28.45 SDG", text(driver_on_the_way_money));
        String time = text(driver_on_the_way_time);
        order.startTime -= 60_000;
        idle(1000);
        assertNotEquals(time, text(driver_on_the_way_time));
        assertEquals("28.95 SDG", text(driver_on_the_way_money));
    }

    int timeColor() {
        return ((TextView) a.findViewById(driver_on_the_way_time)).getCurrentTextColor();
    }

    @Test
    public void lateAfterPickupTime() {
        order.pickupTime = System.currentTimeMillis() - 1000;
        open();
        assertEquals(a.getColor(R.color.red), timeColor());
        slide();
        assertEquals(a.getColor(R.color.black), timeColor());
    }

    @Test
    public void callMessageNavigateSos() {
        open();
        tap(driver_on_the_way_call_button);
        assertEquals("tel:+2491", next().getDataString());
        tap(driver_on_the_way_message_button);
        assertEquals("smsto:+2491", next().getDataString());
        tap(driver_on_the_way_navigate_button);
        assertEquals("geo:15.5,32.5", next().getDataString());
        tap(sos_round_view);
        assertEquals("tel:999", next().getDataString());
        assertTrue(shown(driver_on_the_way_navigate_button_text));
        idle(6000);
        assertFalse(shown(driver_on_the_way_navigate_button_text));
        order.passengerPhone = null;
        tap(driver_on_the_way_call_button);
        assertEquals("No phone number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelReturnsToMain() {
        open();
        tap(driver_on_the_way_cancel_button);
        assertEquals(Status.CANCELLED, order.status);
        assertEquals(DriverMainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void zoomWhileHeld() {
        open();
        touch(driver_on_the_way_zoomInButton, MotionEvent.ACTION_DOWN);
        idle(600);
        touch(driver_on_the_way_zoomInButton, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(5, a.mapFragment.map.getCameraPosition().zoom, 0);
        touch(driver_on_the_way_zoomOutButton, MotionEvent.ACTION_DOWN);
        touch(driver_on_the_way_zoomOutButton, MotionEvent.ACTION_UP);
        assertEquals(4, a.mapFragment.map.getCameraPosition().zoom, 0);
    }

    boolean pinAt(int address, int pin) {
        Bitmap icon = a.mapFragment.iconCache.get(a.mapFragment.new ColoredPinStyle(pin, R.color.primary_color)).bitmap;
        return a.mapFragment.map.markers.stream().anyMatch(m -> m.options.icon.bitmap == icon && m.options.position.latitude == order.addresses.get(address).latitude);
    }

    @Test
    public void mapAndTraffic() {
        open();
        assertTrue(pinAt(0, R.drawable.ic_pin_pickup_current) && pinAt(1, R.drawable.ic_pin_middle_dropoff) && pinAt(2, R.drawable.ic_pin_dropoff));
        tap(driver_on_the_way_traffic);
        assertTrue(data.traffic && a.mapFragment.map.isTrafficEnabled());
        slide();
        slide();
        assertTrue(pinAt(0, R.drawable.ic_pin_pickup) && pinAt(1, R.drawable.ic_pin_middle_dropoff_current));
    }

    @Test
    public void addressListReportsChanges() {
        open();
        List<String> log = new ArrayList<>();
        a.addressAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { log.add("all"); }
            public void onItemRangeChanged(int s, int n) { log.add("c" + s + "+" + n); }
            public void onItemRangeInserted(int s, int n) { log.add("i" + s + "+" + n); }
        });
        tap(driver_on_the_way_address_container);
        assertEquals(3, ((RecyclerView) a.findViewById(driver_on_the_way_addresses)).getChildCount());
        slide();
        slide();
        order.addresses.set(2, new Address("Bank", "", 15.8, 32));
        order.addresses.add(new Address("Home", "", 15.9, 32));
        controller.stop().start();
        idle(500);
        tap(driver_on_the_way_address_container);
        assertEquals(List.of("i1+2", "c0+1", "c1+1", "c2+1", "i3+1", "all"), log);
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals("The route has changed", ((TextView) content.getChildAt(1)).getText());
    }
}
