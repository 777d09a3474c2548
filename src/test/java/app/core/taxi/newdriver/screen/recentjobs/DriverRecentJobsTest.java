/*
 * Robolectric tests for the recent-jobs screen. Each test seeds the shared DriverData.recentOrders
 * list through order(). It then calls open(), which launches the activity and drains the main
 * looper so the list has laid out its rows before any assertion reads them. texts() flattens a row
 * into its visible text, so a whole row can be checked as one string. The tests cover rows grouped
 * under day headers, paging to the end of the list, the empty state and opening an order on tap.
 */
package app.core.taxi.newdriver.screen.recentjobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class DriverRecentJobsTest {
    /**
     * The application-wide store the screen reads when it opens, so orders must be added here
     * before open().
     */
    private final DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    private DriverRecentJobsActivity activity;
    private RecyclerView list;

    /**
     * GregorianCalendar months are zero-based, so month 2 is March. For example, time(3, 10) is 3
     * March 2025 at 10:00 in the default time zone.
     */
    private static long time(int d, int h) {
        return new GregorianCalendar(2025, 2, d, h, 0).getTimeInMillis();
    }

    /**
     * Adds n addresses named p0..p(n-1) with localities L0..L(n-1), and registers the order in
     * recentOrders as a side effect, so the order of calls sets the order of insertion.
     */
    private Order order(String p, long finish, int n) {
        Order o = new Order();
        o.finishTime = finish;
        for (int i = 0; i < n; i++) o.addresses.add(new Address(p + i, "L" + i, 0, 0));
        data.recentOrders.add(o);
        return o;
    }

    private void open() {
        activity = Robolectric.buildActivity(DriverRecentJobsActivity.class).setup().get();
        // The rows live in the inner RecyclerView of the UltimateRecyclerView, not in the wrapper
        // view that the id finds.
        list = ((UltimateRecyclerView) activity.findViewById(recent_jobs_recycler_view)).mRecyclerView;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hidden views give "", so text that is present but not shown is ignored. Each TextView adds
     * its text plus a trailing space, which is why every expected string ends in a space. Any
     * other view is cast to ViewGroup.
     */
    private static String texts(View v) {
        if (!v.isShown()) return "";
        if (v instanceof TextView t) return t.getText() + " ";
        String s = "";
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) s += texts(g.getChildAt(i));
        return s;
    }

    @Test
    public void rowsUnderDayHeaders() {
        // C has no finish time, only a pickup at 2 March 20:00. It is still listed, under its own
        // 2 March header at position 2, after the two 3 March rows.
        order("C", 0, 1).pickupTime = time(2, 20);
        Order a = order("A", time(3, 10), 4);
        a.status = Order.Status.PAID;
        a.cost = new Money(1250, "SDG");
        a.distance = 12345;
        a.duration = 1500;
        // B finished at 09:00, before A at 10:00, and is expected second, so rows within a day run
        // newest first.
        order("B", time(3, 9), 1);
        open();
        // Cost 1250 shows as 12.50 SDG, 12345 m as 12.3 km and 1500 s as 25 min. Of A's four
        // addresses only the first and last are shown, with +2 standing for the two in between.
        assertEquals("10:00 Paid 12.50 SDG A0 L0 A3 L3 +2 12.3 km, 25 min ", texts(list.getChildAt(0)));
        // B has no status set and shows Accepted. The empty cost field leaves a double space
        // before the address.
        assertEquals("09:00 Accepted  B0 L0 0.0 km, 0 min ", texts(list.getChildAt(1)));
        StickyRecyclerHeadersDecoration d = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        TextView h = (TextView) d.getHeaderView(list, 0);
        assertEquals("Monday, 3 March 2025 Sunday, 2 March 2025", h.getText() + " " + ((TextView) d.getHeaderView(list, 2)).getText());
        // Reloading must rebuild the header views, so the header for position 0 is a new instance
        // rather than the cached one.
        activity.reloadJobs();
        assertNotSame(h, d.getHeaderView(list, 0));
    }

    @Test
    public void loadsPagesToTheEnd() {
        // 41 orders with finish times of 1 to 41 ms, one more than the 40 rows the first load is
        // expected to hold.
        for (int i = 0; i < 41; i++) order("P", i + 1, 1);
        open();
        View progress = activity.findViewById(toolbarProgressBar);
        // Scrolling far past the bottom triggers loading of the next page. The toolbar progress
        // bar stays visible until the looper runs the load.
        list.scrollBy(0, 100000);
        assertTrue(progress.isShown());
        idle();
        assertEquals(40, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        list.scrollBy(0, 100000);
        // After the second page adds the last order, a further scroll finds nothing more to load
        // and the progress bar stays hidden.
        assertFalse(progress.isShown());
        assertEquals(41, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyShowsNoOrdersText() {
        open();
        assertTrue(activity.findViewById(recent_jobs_no_orders_text).isShown());
        // With no orders, the placeholder text replaces the list entirely.
        assertFalse(activity.findViewById(recent_jobs_recycler_view).isShown());
    }

    @Test
    public void tapOpensRecentOrder() {
        Order o = order("A", 1, 1);
        open();
        // A tap stores the row's order in data.shownOrder, and only then starts the detail
        // activity, which reads it from there.
        list.getChildAt(0).performClick();
        assertEquals(o, data.shownOrder);
        assertEquals(DriverRecentOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
