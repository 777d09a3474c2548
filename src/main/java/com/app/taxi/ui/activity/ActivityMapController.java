package com.app.taxi.ui.activity;

import android.app.Activity;

import com.app.core.presentation.map.MapController;
import com.app.taxi.driver.contract.screen.DriverOnTheWayScreen;

import java.util.List;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order.Status;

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
        List<Address> addresses = data.order.addresses;
        int current = data.order.currentAddress;
        boolean waiting = data.order.status.compareTo(Status.IN_TRIP) < 0;
        screen.addMapCallback(map -> {
            map.setTrafficEnabled(traffic);
            int last = addresses.size() - 1;
            for (int i = 0; i <= last; i++) {
                Address a = addresses.get(i);
                String kind = i == 0 ? "PICKUP" : i == last ? "FINAL_DROPOFF" : "MIDDLE_DROPOFF";
                map.show(new MapPoint("address" + i, a.latitude, a.longitude, kind + (i == current ? "_CURRENT_LOCATION" : "_LOCATION")));
            }
            if (waiting && last >= 0) {
                map.show(new MapPoint("passenger", addresses.get(0).latitude, addresses.get(0).longitude, "PASSENGER_LOCATION", 50, null));
            } else {
                map.remove("passenger");
            }
        });
    }
}
