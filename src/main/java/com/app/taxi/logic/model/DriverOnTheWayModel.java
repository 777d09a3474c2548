/*
 * Wraps the driver context to read and change the current order: it moves the order to the next
 * status, cancels it, prices it and chooses which addresses to show. It holds no state of its own,
 * and every call reads the context data afresh. That makes instances cheap to create per use, as
 * the adapter does.
 */
package com.app.taxi.logic.model;

import java.util.Collections;
import java.util.List;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.core.client.data.order.Order.Status;
import shared.platform.money.Money;

public record DriverOnTheWayModel(DriverContext context) {
    public Order order() {
        return context.getData().order;
    }

    public Status nextStatus() {
        // Relies on the statuses being declared in trip order, so the next constant is the next
        // step.
        return Status.values()[order().status.ordinal() + 1];
    }

    public void advance(long now) {
        Order order = order();
        order.status = nextStatus();
        if (order.status == Status.IN_TRIP) {
            order.startTime = now;
            // Starting the trip points at the first drop-off, or stays at 0 when the order has
            // only the pickup: with 3 addresses min(1, 2) is 1, with 1 address min(1, 0) is 0.
            order.currentAddress = Math.min(1, order.addresses.size() - 1);
        } else if (order.status == Status.FINISHED) {
            order.finishTime = now;
            // Duration in whole seconds.
            order.duration = (now - order.startTime) / 1000;
            order.cost = cost(now);
        }
    }

    public void cancel() {
        order().status = Status.CANCELLED;
        context.getData().recentOrders.add(order());
        context.getData().order = null;
    }

    /** Flag-down fee + 1.50 a km + 0.50 a whole minute. */
    public Money cost(long now) {
        Money fee = order().flagDownFee != null ? order().flagDownFee : new Money(0, "SDG");
        // Example with no fee: 4000 m and 450000 ms since the start give 4000*150/1000 = 600 plus
        // 7*50 = 350, which is 950 in the fee's currency.
        return fee.add(new Money(order().distance * 150 / 1000 + (now - order().startTime) / 60000 * 50, fee.currency));
    }

    public Address currentAddress() {
        return order().addresses.get(order().currentAddress);
    }

    public List<Address> shownAddresses() {
        DriverData data = context.getData();
        if (data.order == null) {
            return Collections.emptyList();
        }
        // Without the all-addresses flag only the current address is listed, so its index in the
        // shown list is 0.
        return data.allAddresses ? data.order.addresses : Collections.singletonList(currentAddress());
    }

    public int shownCurrent() {
        return context.getData().allAddresses ? order().currentAddress : 0;
    }
}
