package app.core.taxi.newdriver.screen.recentjobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentOrderActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DriverRecentJobsTest {
    private final DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    private DriverRecentJobsActivity activity;
    private RecyclerView list;

    private static long time(int day, int hour) {
        return new GregorianCalendar(2025, 2, day, hour, 0).getTimeInMillis();
    }

    private Order order(String pickup, long finishTime, int addresses) {
        Order order = new Order();
        order.finishTime = finishTime;
        for (int i = 0; i < addresses; i++) order.addresses.add(new Address(pickup + i, "L" + i, 0, 0));
        data.recentOrders.add(order);
        return order;
    }

    private void open() {
        activity = Robolectric.buildActivity(DriverRecentJobsActivity.class).setup().get();
        list = ((UltimateRecyclerView) activity.findViewById(recent_jobs_recycler_view)).mRecyclerView;
        idle();
    }

    private String texts(int position, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
            texts.append(view.isShown() ? view.getText() : "gone").append(' ');
        }
        return texts.toString().trim();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsRowsUnderDayHeaders() {
        order("C", time(2, 20), 1);
        Order a = order("A", time(3, 10), 4);
        a.status = Order.Status.PAID;
        a.cost = new Money(1250, "SDG");
        a.distance = 12345;
        a.duration = 1500;
        order("B", time(3, 9), 1);
        open();
        assertEquals("10:00 Paid 12.50 SDG A0 L0 A3 L3 +2 12.3 km, 25 min", texts(0, recent_jobs_item_time,
                recent_jobs_item_status, recent_jobs_item_cost, recent_jobs_item_pickup_line1,
                recent_jobs_item_pickup_line2, recent_jobs_item_dropOff_line1, recent_jobs_item_dropOff_line2,
                recent_jobs_dropoffs_count, recent_jobs_item_distance_duration));
        assertEquals("B0 gone gone", texts(1, recent_jobs_item_pickup_line1, recent_jobs_item_dropOff_line1, recent_jobs_dropoffs_count));
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        View header = headers.getHeaderView(list, 0);
        assertEquals("Monday, 3 March 2025", ((TextView) header).getText() + "");
        assertEquals("Sunday, 2 March 2025", ((TextView) headers.getHeaderView(list, 2)).getText() + "");
        assertEquals(list.getChildAt(0).getTop(), header.getHeight());
        assertEquals(list.getChildAt(1).getTop(), list.getChildAt(0).getBottom());
        assertEquals(list.getChildAt(2).getTop(), list.getChildAt(1).getBottom() + header.getHeight());
        activity.reloadJobs();
        assertNotSame(header, headers.getHeaderView(list, 0));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAllShow() {
        for (int i = 0; i < 41; i++) order("P", time(1, 0) + i * 60000L, 2);
        open();
        View progress = activity.findViewById(toolbarProgressBar);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(40, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertEquals(41, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void withoutOrdersTheNoOrdersTextShows() {
        open();
        assertTrue(activity.findViewById(recent_jobs_no_orders_text).isShown());
        assertFalse(activity.findViewById(recent_jobs_recycler_view).isShown());
        assertFalse(activity.findViewById(toolbarProgressBar).isShown());
    }

    @Test
    public void tappingARowOpensTheRecentOrder() {
        order("A", time(1, 8), 1);
        Order newest = order("B", time(1, 9), 1);
        open();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(newest, data.shownOrder);
        assertEquals(DriverRecentOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersWithoutFinishTimeSortByPickupTime() {
        order("X", time(5, 10), 1);
        order("Y", 0, 1).pickupTime = time(5, 11);
        order("Z", time(5, 9), 1);
        open();
        int line = recent_jobs_item_pickup_line1;
        assertEquals("Y0X0Z0", texts(0, line) + texts(1, line) + texts(2, line));
    }
}
