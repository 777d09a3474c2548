package com.app.taxi.logic.model;

import java.util.Collections;
import java.util.List;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.core.client.data.order.Order.Status;
import shared.platform.money.Money;

/** The current order's rules. Taximeter rates in minor units, per km and per whole minute. */
public class DriverOnTheWayModel {
    public static final long KM_RATE = 150, MINUTE_RATE = 50;

    private final DriverData data;

    public DriverOnTheWayModel(DriverContext context) {
        data = context.getData();
    }

    public Order order() {
        return data.order;
    }

    public Status nextStatus() {
        return Status.values()[order().status.ordinal() + 1];
    }

    /** The trip heads for the address after the pickup. */
    public void advance(long now) {
        Order order = order();
        order.status = nextStatus();
        if (order.status == Status.IN_TRIP) {
            order.startTime = now;
            order.currentAddress = Math.min(1, order.addresses.size() - 1);
        } else if (order.status == Status.FINISHED) {
            order.finishTime = now;
            order.duration = (now - order.startTime) / 1000;
            order.cost = cost(now);
        }
    }

    public void cancel() {
        order().status = Status.CANCELLED;
        data.order = null;
    }

    public Money cost(long now) {
        Order order = order();
        long minutes = (now - order.startTime) / 60000;
        return order.flagDownFee.add(new Money(order.distance * KM_RATE / 1000 + minutes * MINUTE_RATE, order.flagDownFee.currency));
    }

    public boolean isLate(long now) {
        Order order = order();
        return order.status == Status.ACCEPTED && order.pickupTime > 0 && now > order.pickupTime;
    }

    public Address currentAddress() {
        return order().addresses.get(order().currentAddress);
    }

    public List<Address> shownAddresses() {
        Order order = order();
        if (order == null || order.addresses.isEmpty()) {
            return Collections.emptyList();
        }
        return data.allAddresses ? order.addresses : Collections.singletonList(currentAddress());
    }

    public int shownCurrent() {
        return data.allAddresses ? order().currentAddress : 0;
    }
}
