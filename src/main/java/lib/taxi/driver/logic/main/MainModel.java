/*
 * Derives the main screen's figures from DriverData: a clamped radius, today's completed orders
 * and their sums, the cooldown time left, and the number of unaccepted scheduled orders.
 */
package lib.taxi.driver.logic.main;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;

public class MainModel {
    public final DriverData data;

    public MainModel(DriverData data) {
        this.data = data;
    }

    public void changeRadius(int delta) {
        // Clamps to 1 through 20: 20 + 1 stays 20, and 1 - 1 stays 1.
        data.radius = Math.max(1, Math.min(20, data.radius + delta));
    }

    public List<Order> finishedToday() {
        LocalDate today = LocalDate.now();
        // Keeps orders that are not cancelled and whose finish time falls on today's date in the
        // device's time zone.
        return data.recentOrders.stream().filter(o -> o.status != Order.Status.CANCELLED
                && Instant.ofEpochMilli(o.finishTime).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)).toList();
    }

    public String totalDistance() {
        // Sums the distances and divides by 1000, to one decimal: 2500 gives "2.5 km".
        return String.format(Locale.US, "%.1f km", finishedToday().stream().mapToLong(o -> o.distance).sum() / 1000.0);
    }

    public String totalDuration() {
        long s = finishedToday().stream().mapToLong(o -> o.duration).sum();
        // Sums the durations in seconds: 5430 gives "1 h 30 min".
        return String.format(Locale.US, "%d h %02d min", s / 3600, s % 3600 / 60);
    }

    public String totalEarned() {
        // Orders without a cost are skipped; if none has a cost, the result is "0".
        return finishedToday().stream().map(o -> o.cost).filter(Objects::nonNull).reduce(Money::add).map(Money::toString).orElse("0");
    }

    public long cooldownLeft() {
        // Milliseconds until cooldownUntil, never negative.
        return Math.max(0, data.cooldownUntil - System.currentTimeMillis());
    }

    public long newScheduled() {
        // Counts the scheduled orders whose acceptedTime is still 0.
        return data.scheduledOrders.stream().filter(o -> o.acceptedTime == 0).count();
    }
}
