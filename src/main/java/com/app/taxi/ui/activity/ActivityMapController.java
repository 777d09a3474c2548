package com.app.taxi.ui.activity;

import android.app.Activity;

import com.app.core.presentation.map.MapController;
import com.app.taxi.driver.contract.screen.DriverOnTheWayScreen;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;

/** The order's addresses, the passenger at the pickup until on board, and the traffic layer. */
public class ActivityMapController implements MapController {
    private final DriverOnTheWayScreen screen;
    private final DriverData data;

    public ActivityMapController(Activity activity, DriverOnTheWayScreen screen, DriverContext context) {
        this.screen = screen;
        data = context.getData();
    }

    @Override
    public void update() {
        boolean traffic = data.traffic;
        Order order = data.order;
        Address[] addresses = order.addresses.toArray(new Address[0]);
        int current = order.currentAddress, last = addresses.length - 1;
        boolean waiting = order.status.compareTo(Order.Status.IN_TRIP) < 0 && last >= 0;
        screen.addMapCallback(map -> {
            map.setTrafficEnabled(traffic);
            for (int i = 0; i <= last; i++) {
                String kind = i == 0 ? "PICKUP" : i == last ? "FINAL_DROPOFF" : "MIDDLE_DROPOFF";
                map.show(new MapPoint("address" + i, addresses[i].latitude, addresses[i].longitude, kind + (i == current ? "_CURRENT_LOCATION" : "_LOCATION")));
            }
            if (waiting) {
                map.show(new MapPoint("passenger", addresses[0].latitude, addresses[0].longitude, "PASSENGER_LOCATION", 50, null));
            } else {
                map.remove("passenger");
            }
        });
    }
}
