package app.core.taxi.domain.driver;

import java.util.ArrayList;
import java.util.List;

import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.core.client.data.order.Order;

/**
 * The app's state. In the real service it comes from the dispatch server; here whoever runs the
 * app fills it.
 */
public class DriverData {
    public String name, phone, photo;
    public boolean online;
    /** Working radius in km. */
    public int radius = 5;
    public boolean futureOrders, traffic, heatmap, drivers, allAddresses;
    /** End of the current cooldown in ms since the epoch; 0 for none. */
    public long cooldownUntil;
    public List<String> channels = new ArrayList<>();
    /** The current order, or null. */
    public Order order;
    public List<Order> scheduledOrders = new ArrayList<>();
    public List<Order> recentOrders = new ArrayList<>();
    /** The recent order the recent order screen shows. */
    public Order shownOrder;
    public List<MapPoint> driversAround = new ArrayList<>();
    public List<MapPoint> heatmapZones = new ArrayList<>();
}
