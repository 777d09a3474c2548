/*
 * Robolectric tests for the payment, payment-status and profile activities, driven through the
 * DriverData that the application's AppServices shares with the screens. Each test fills one
 * Order, stores it as data.order and launches an activity. It then reads views by id, clicks them,
 * advances the main looper and checks which activity starts next. The card test uses the
 * CardPayments.approving flag to switch between a declined and an approved result.
 */
package app.core.taxi.newdriver;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.lanviren.taxi.newdriver.view.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusView.Status;
import app.core.taxi.payment.CardPayments;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.domain.fee.Fee;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    /**
     * The same DriverData the activities read, because the test application is the AppInstance;
     * setting fields here is how the tests feed the screens.
     */
    private final DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    /**
     * One order per test instance, shared by every activity the test opens.
     */
    private final Order o = new Order();
    private Activity a;
    private ActivityController<?> c;

    /**
     * Amounts are minor units, so sdg(1250) prints as 12.50 SDG.
     */
    private static Money sdg(long v) {
        return new Money(v, "SDG");
    }

    private void pay() {
        o.paymentMethod = Order.PaymentMethod.CARD;
        o.passengerName = "Amna";
        o.cost = sdg(1250);
        o.service = sdg(50);
        o.extras = sdg(200);
        o.distance = 12340;
        o.duration = 1500;
        data.order = o;
        // Keeps the controller in c so card() can pause, stop and resume the activity.
        a = (c = Robolectric.buildActivity(DriverPaymentActivity.class)).setup().get();
    }

    private Activity status(Status s) {
        // The status screen reads its Status from an extra keyed by the enum's class name.
        return a = Robolectric.buildActivity(DriverPaymentStatusActivity.class, new Intent().putExtra(Status.class.getName(), s)).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private int image(int id) {
        // Gives the resource id the ImageView's drawable was created from, for comparison with
        // R.drawable values.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private static void second() {
        // Advances the main looper by one second so posted and delayed work, such as animations
        // and timers, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertOpened(Class<?> next) {
        // getNextStartedActivity also removes the intent it returns, so each started activity is
        // checked only once.
        assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private void assertPaid(Order.PaymentMethod method) {
        assertEquals(Order.Status.PAID, o.status);
        assertEquals(method, o.paymentMethod);
        // peek leaves the intent in place for assertOpened to take.
        assertEquals(Status.SUCCESS, shadowOf(a).peekNextStartedActivity().getSerializableExtra(Status.class.getName()));
        assertOpened(DriverPaymentStatusActivity.class);
    }

    @Test
    public void bill() {
        o.fixedCost = sdg(1000);
        o.tips = sdg(300);
        o.discount = sdg(100);
        o.fees.add(new ValueItem<>(new Fee("Airport"), sdg(200)));
        pay();
        // The fixed cost 1000 replaces the cost 1250, then 1000 + service 50 + extras 200 + tips
        // 300 - discount 100 = 1450, shown as 14.50.
        assertEquals("14.50 SDG", text(driver_payment_total_text));
        // 12340 m gives 12.3 km, and 1500 s gives 25 min.
        assertEquals("12.3 km", text(driver_payment_distance));
        assertEquals("25 min", text(driver_payment_duration));
        // The only fee row, formatted as name, colon and amount.
        assertEquals("Airport: 2.00 SDG", text(driver_payment_extra_info));
        assertEquals("Card", text(driver_payment_info_text));
        assertEquals(VISIBLE, shown(driver_payment_tips_container));
        assertEquals(VISIBLE, shown(driver_payment_fixed_cost_text_container));
        // flagDownFee stays null, so its view is gone.
        assertEquals(GONE, shown(driver_payment_flag_down_fee));
        assertEquals(R.drawable.ic_card, image(driver_payment_info_icon));
    }

    @Test
    public void details() {
        pay();
        View arrow = a.findViewById(driver_payment_show_details_arrow);
        // Each click toggles the details; one second lets the change finish before checking.
        arrow.performClick();
        second();
        assertEquals(VISIBLE, shown(driver_payment_details_container));
        assertNotNull(arrow.getAnimation());
        arrow.performClick();
        second();
        assertEquals(GONE, shown(driver_payment_details_container));
    }

    @Test
    public void cash() {
        pay();
        click(driver_payment_paid_by_cash_button);
        assertPaid(Order.PaymentMethod.CASH);
    }

    @Test
    public void card() {
        pay();
        click(driver_payment_confirm_button);
        assertEquals(VISIBLE, shown(driver_payment_status_wait));
        assertFalse(a.findViewById(driver_payment_paid_by_cash_button).isEnabled());
        DriverPaymentActivity p = (DriverPaymentActivity) a;
        // The waiting progress must stay frozen while the activity is stopped, and move again once
        // it is resumed.
        c.pause().stop();
        float stopped = p.waitingProgress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(stopped, p.waitingProgress, 0f);
        c.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(stopped, p.waitingProgress, 0f);
        // With approving left false, the attempt ends declined: an error view, a toast and an
        // enabled terminal button.
        second();
        assertEquals(VISIBLE, shown(driver_payment_status_error));
        assertEquals(GONE, shown(driver_payment_status_wait));
        assertTrue(a.findViewById(driver_payment_paid_by_terminal_button).isEnabled());
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast());
        // Approval is turned on for this one attempt only, then reset so other tests see a
        // decline.
        CardPayments.approving = true;
        click(driver_payment_confirm_button);
        second();
        CardPayments.approving = false;
        assertPaid(Order.PaymentMethod.CARD);
    }

    @Test
    public void cancel() {
        pay();
        // Cancel goes back to the on-the-way screen and leaves the order accepted.
        click(toolbar_cancel);
        assertOpened(DriverOnTheWayActivity.class);
        assertEquals(Order.Status.ACCEPTED, o.status);
    }

    @Test
    public void finishWithoutOrder() {
        // No order is set in this test, so AppServices returns null for both screens and each one
        // finishes in onCreate.
        assertTrue(Robolectric.buildActivity(DriverPaymentActivity.class).setup().get().isFinishing());
        assertTrue(status(Status.SUCCESS).isFinishing());
    }

    @Test
    public void status() {
        pay();
        // Reuses the order that pay() stored in data.order.
        status(Status.SUCCESS);
        assertEquals(R.drawable.ic_success, image(driver_payment_status_image));
        assertEquals("Payment received", text(driver_payment_status_status));
        assertEquals("Amna", text(driver_payment_status_name));
        // Opening a second status activity replaces a, so the next check reads the new screen.
        status(Status.DECLINED);
        assertEquals(R.drawable.ic_error_red, image(driver_payment_status_image));
    }

    @Test
    public void rateAndDone() {
        pay();
        status(Status.SUCCESS);
        assertEquals(INVISIBLE, shown(driver_payment_status_button_rate));
        // One DPAD-right press raises the rating bar by one step; the rate button was invisible
        // before it.
        a.findViewById(driver_payment_status_rating_bar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_RIGHT));
        click(driver_payment_status_button_rate);
        // Rating puts the order first in recentOrders and stores rating 1.
        assertSame(o, data.recentOrders.get(0));
        assertEquals(1f, o.rating, 0f);
        assertOpened(DriverMainActivity.class);
        // The order is set again so the status screen can reopen; the right toolbar button then
        // clears data.order.
        data.order = o;
        status(Status.SUCCESS);
        click(toolbar_button_right);
        assertNull(data.order);
        assertOpened(DriverMainActivity.class);
    }

    @Test
    public void profile() {
        data.name = "Musa";
        data.phone = "0912";
        a = Robolectric.buildActivity(DriverProfileActivity.class).setup().get();
        assertEquals("Musa", text(profile_name));
        assertEquals("0912", text(profile_phone));
        // Clicks every touchable in the toolbar, which includes the up button, and expects the
        // screen to finish.
        a.findViewById(toolbar).getTouchables().forEach(View::performClick);
        assertTrue(a.isFinishing());
    }
}
