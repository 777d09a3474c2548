/*
 * Redraws the order on the map each time update() is called. It draws address pins keyed a0, a1
 * and so on with a style per role, removes pins left over from a longer list, and shows a
 * passenger point at the pickup until the trip starts. The work runs in a map callback, so it may
 * happen after update() returns, and pins holds the count from the previous run.
 */
package com.app.taxi.ui.activity;

import android.app.Activity;

import com.app.core.presentation.map.MapController;
import com.app.taxi.driver.contract.screen.DriverOnTheWayScreen;

import java.util.List;

import app.core.taxi.domain.driver.DriverContext;
import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;

public class ActivityMapController implements MapController {
    private final DriverOnTheWayScreen screen;
    private final DriverContext context;
    /** How many address pins the map shows. */
    private int pins;

    public ActivityMapController(Activity activity, DriverOnTheWayScreen screen, DriverContext context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void update() {
        // The order reference is taken now and used when the callback runs.
        Order order = context.getData().order;
        screen.addMapCallback(map -> {
            List<Address> a = order.addresses;
            int last = a.size() - 1;
            map.setTrafficEnabled(context.getData().traffic);
            for (int i = 0; i <= last; i++) {
                // The first address is the pickup and the last is the final drop-off, and a single
                // address is a pickup; 3 addresses with current 1 give PICKUP_LOCATION,
                // MIDDLE_DROPOFF_CURRENT_LOCATION and FINAL_DROPOFF_LOCATION.
                String kind = i == 0 ? "PICKUP" : i == last ? "FINAL_DROPOFF" : "MIDDLE_DROPOFF";
                map.show(new MapPoint("a" + i, a.get(i).latitude, a.get(i).longitude, kind + (i == order.currentAddress ? "_CURRENT" : "") + "_LOCATION"));
            }
            // Going from 4 pins to 3 removes a3.
            for (int i = a.size(); i < pins; i++) map.remove("a" + i);
            pins = a.size();
            if (order.status.compareTo(Order.Status.IN_TRIP) < 0) {
                map.show(new MapPoint("passenger", a.get(0).latitude, a.get(0).longitude, "PASSENGER_LOCATION", 50, null));
            } else {
                map.remove("passenger");
            }
        });
    }
}
