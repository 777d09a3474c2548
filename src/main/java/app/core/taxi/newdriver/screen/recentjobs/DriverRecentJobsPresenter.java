/*
 * Presents the driver's recent orders as a paged list grouped by day, and acts as its own list
 * adapter. The constructor copies recentOrders and sorts the copy newest first. Each loadMore
 * appends up to 20 more rows to the inherited items list on the main thread and asks the view to
 * reload. A row's header is a formatted date string, so rows from the same day share a header.
 * Tapping a row stores its order as shownOrder and opens the recent order screen.
 */
package app.core.taxi.newdriver.screen.recentjobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanviren.taxi.newdriver.view.DriverRecentOrderActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.core.model.list.ItemListAdapter;
import app.core.model.list.ListItem;
import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;

public class DriverRecentJobsPresenter extends ItemListAdapter<DriverRecentJobsView.HeaderItem, DriverRecentJobsView.JobItem, Object>
        implements DriverRecentJobsView.Callback {
    private final Activity activity;
    private final DriverRecentJobsView view;
    private final DriverData data;
    /**
     * A snapshot: orders added to data.recentOrders later are not shown by this presenter.
     */
    private final List<Order> orders;

    public DriverRecentJobsPresenter(Activity activity, DriverData data) {
        this.activity = activity;
        view = (DriverRecentJobsView) activity;
        this.data = data;
        orders = new ArrayList<>(data.recentOrders);
        // Sorted by time in descending order, so the newest order comes first.
        orders.sort(Comparator.comparingLong(DriverRecentJobsPresenter::time).reversed());
    }

    /**
     * Uses the finish time when it is set, otherwise the pickup time. An order with both at 0
     * sorts after every order with a positive time.
     */
    private static long time(Order order) {
        return order.finishTime != 0 ? order.finishTime : order.pickupTime;
    }

    @Override
    public void bind() {
        view.getNoOrdersTextWidget().setText(activity.getString(R.string.recent_jobs_no_orders));
        view.getNoOrdersTextWidget().setVisible(orders.isEmpty());
        view.getJobsListWidget().setVisible(!orders.isEmpty());
        view.getProgressWidget().setVisible(false);
        // bind loads the first page; the view requests later pages through loadMore.
        loadMore();
    }

    @Override
    public ItemListAdapter<DriverRecentJobsView.HeaderItem, DriverRecentJobsView.JobItem, Object> getListAdapter() {
        return this;
    }

    @Override
    public void loadMore() {
        // Stops once every order has a row. With no orders, this returns at once and no progress
        // is shown.
        if (items.size() == orders.size()) return;
        view.getProgressWidget().setVisible(true);
        // The append runs later on the main looper, after this call returns, and the progress
        // widget stays visible until then.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The slice starts at the current row count. For example, 45 orders load as 0–19,
            // 20–39 and 40–44, and a fourth call stops at the size check.
            for (Order order : orders.subList(items.size(), Math.min(items.size() + 20, orders.size()))) {
                // Full weekday, day, month name and year in the default locale. Same-day orders
                // get equal strings, and therefore equal header ids in HeaderListAdapter.
                items.add(new ListItem(String.format("%1$tA, %1$te %1$tB %1$tY", time(order)), order));
            }
            view.getProgressWidget().setVisible(false);
            view.reloadJobs();
        });
    }

    @Override
    public void bindHeader(Object header, DriverRecentJobsView.HeaderItem item) {
        // The header is always the String built in loadMore.
        item.getHeaderWidget().setText((String) header);
    }

    @Override
    public void bindItem(ListItem item, DriverRecentJobsView.JobItem row) {
        Order order = (Order) item.value;
        List<Address> addresses = order.addresses;
        // Needs at least one address. With only one, pickup and drop-off are the same entry, and
        // the drop-off container is hidden.
        Address pickup = addresses.get(0), dropOff = addresses.get(addresses.size() - 1);
        // Counts intermediate stops: 4 addresses show "+2". With 1 or 2 addresses, stops is at
        // most 0 and the count is hidden.
        int stops = addresses.size() - 2;
        // %tR prints the time as hours and minutes on a 24-hour clock.
        row.getTimeWidget().setText(String.format("%tR", time(order)));
        // The recent_jobs_statuses array needs one label per order status, in enum order.
        row.getStatusWidget().setText(activity.getResources().getStringArray(R.array.recent_jobs_statuses)[order.status.ordinal()]);
        // A null cost shows as empty text.
        row.getCostWidget().setText(Objects.toString(order.cost, ""));
        row.getPickupLine1Widget().setText(pickup.line1);
        row.getPickupLine2Widget().setText(pickup.line2);
        row.getDropOffContainer().setVisible(addresses.size() > 1);
        row.getDropOffLine1Widget().setText(dropOff.line1);
        row.getDropOffLine2Widget().setText(dropOff.line2);
        row.getDropoffsCountWidget().setVisible(stops > 0);
        row.getDropoffsCountWidget().setText("+" + stops);
        // Distance is divided by 1000.0 as a double; duration is divided by 60 with integer
        // truncation.
        row.getDistanceDurationWidget().setText(activity.getString(R.string.recent_jobs_distance_duration, order.distance / 1000.0, order.duration / 60));
        // shownOrder is set first because the recent order screen reads it.
        row.getItemButton().setOnClick(() -> {
            data.shownOrder = order;
            activity.startActivity(new Intent(activity, DriverRecentOrderActivity.class));
        });
    }
}
