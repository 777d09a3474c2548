package app.core.taxi.newdriver;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sd.com.alfalih.khartoum.driver.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviren.taxi.newdriver.view.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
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
    private final DriverData data = ((AppInstance) RuntimeEnvironment.getApplication()).services.data;

    private static Money sdg(long amount) {
        return new Money(amount, "SDG");
    }

    private Order order() {
        Order order = new Order();
        order.paymentMethod = Order.PaymentMethod.CARD;
        order.passengerName = "Amna";
        order.cost = sdg(1250);
        order.discount = sdg(100);
        order.service = sdg(50);
        order.extras = sdg(200);
        order.distance = 12340;
        order.duration = 1500;
        order.fees.add(new ValueItem<>(new Fee("Airport"), sdg(200)));
        return data.order = order;
    }

    private static DriverPaymentActivity pay() {
        return Robolectric.buildActivity(DriverPaymentActivity.class).setup().get();
    }

    private static DriverPaymentStatusActivity status(Status status) {
        return Robolectric.buildActivity(DriverPaymentStatusActivity.class, new Intent().putExtra("status", status)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpened(Activity a, Class<?> next) {
        assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static void assertPaid(DriverPaymentActivity a, Order order, Order.PaymentMethod method) {
        assertEquals(Order.Status.PAID, order.status);
        assertEquals(method, order.paymentMethod);
        assertEquals(Status.SUCCESS, shadowOf(a).peekNextStartedActivity().getSerializableExtra("status"));
        assertOpened(a, DriverPaymentStatusActivity.class);
    }

    @Test
    public void showsTheBill() {
        order();
        DriverPaymentActivity a = pay();
        assertEquals("Total: 14.00 SDG", text(a, driver_payment_total_text));
        assertEquals("Trip cost: 12.50 SDG", text(a, driver_payment_trip_cost));
        assertEquals("Distance: 12.3 km", text(a, driver_payment_distance));
        assertEquals("Duration: 25 min", text(a, driver_payment_duration));
        assertEquals("Airport: 2.00 SDG", text(a, driver_payment_extra_info));
        assertEquals("Payment by card", text(a, driver_payment_info_text));
        assertEquals(GONE, shown(a, driver_payment_tips_container));
        assertEquals(GONE, shown(a, driver_payment_fixed_cost_text_container));
        assertEquals(R.drawable.ic_card, image(a, driver_payment_info_icon));
    }

    @Test
    public void arrowTogglesDetails() {
        order();
        DriverPaymentActivity a = pay();
        View arrow = a.findViewById(driver_payment_show_details_arrow);
        arrow.performClick();
        wait(400);
        assertEquals(VISIBLE, shown(a, driver_payment_details_container));
        assertNotNull(arrow.getAnimation());
        arrow.performClick();
        wait(400);
        assertEquals(GONE, shown(a, driver_payment_details_container));
    }

    @Test
    public void cashMarksPaid() {
        Order order = order();
        DriverPaymentActivity a = pay();
        a.findViewById(driver_payment_paid_by_cash_button).performClick();
        assertPaid(a, order, Order.PaymentMethod.CASH);
    }

    @Test
    public void declinedCardShowsError() {
        order();
        DriverPaymentActivity a = pay();
        a.findViewById(driver_payment_confirm_button).performClick();
        assertEquals(VISIBLE, shown(a, driver_payment_status_wait));
        assertEquals(VISIBLE, shown(a, toolbarProgressBar));
        assertFalse(a.findViewById(driver_payment_paid_by_cash_button).isEnabled());
        wait(1000);
        assertEquals(VISIBLE, shown(a, driver_payment_status_error));
        assertEquals(GONE, shown(a, driver_payment_status_wait));
        assertTrue(a.findViewById(driver_payment_paid_by_terminal_button).isEnabled());
        assertEquals("The card payment was declined", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void approvedCardMarksPaid() {
        Order order = order();
        DriverPaymentActivity a = pay();
        CardPayments.setApproving(true);
        a.findViewById(driver_payment_confirm_button).performClick();
        CardPayments.setApproving(false);
        wait(1000);
        assertPaid(a, order, Order.PaymentMethod.CARD);
    }

    @Test
    public void cancelReturnsToTrip() {
        Order order = order();
        DriverPaymentActivity a = pay();
        a.findViewById(toolbar_cancel).performClick();
        assertOpened(a, DriverOnTheWayActivity.class);
        assertEquals(Order.Status.ACCEPTED, order.status);
    }

    @Test
    public void statusShowsResultAndPassenger() {
        order();
        DriverPaymentStatusActivity a = status(Status.SUCCESS);
        assertEquals(R.drawable.ic_success, image(a, driver_payment_status_image));
        assertEquals("Payment received", text(a, driver_payment_status_status));
        assertEquals("Amna", text(a, driver_payment_status_name));
        assertEquals(R.drawable.ic_error_red, image(status(Status.DECLINED), driver_payment_status_image));
    }

    @Test
    public void rateSendsPickedStars() {
        Order order = order();
        DriverPaymentStatusActivity a = status(Status.SUCCESS);
        assertEquals(INVISIBLE, shown(a, driver_payment_status_button_rate));
        for (int i = 0; i < 4; i++) {
            a.findViewById(driver_payment_status_rating_bar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        a.findViewById(driver_payment_status_button_rate).performClick();
        assertEquals(4f, order.rating, 0f);
        assertOpened(a, DriverMainActivity.class);
    }

    @Test
    public void doneClearsOrder() {
        order();
        DriverPaymentStatusActivity a = status(Status.SUCCESS);
        assertEquals("Done", text(a, toolbar_button_right));
        a.findViewById(toolbar_button_right).performClick();
        assertNull(data.order);
        assertOpened(a, DriverMainActivity.class);
    }

    @Test
    public void profileShowsDriverAndCloses() {
        data.name = "Musa";
        data.phone = "0912";
        DriverProfileActivity a = Robolectric.buildActivity(DriverProfileActivity.class).setup().get();
        assertEquals("Musa", text(a, profile_name));
        assertEquals("0912", text(a, profile_phone));
        ViewGroup bar = a.findViewById(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void fixedCostAndTipsMakeTheTotal() {
        Order order = order();
        order.fixedCost = sdg(1000);
        order.tips = sdg(300);
        order.discount = null;
        DriverPaymentActivity a = pay();
        assertEquals("Total: 15.50 SDG", text(a, driver_payment_total_text));
        assertEquals(VISIBLE, shown(a, driver_payment_fixed_cost_text_container));
        assertEquals(VISIBLE, shown(a, driver_payment_tips_container));
        assertEquals(GONE, shown(a, driver_payment_discount));
    }

    @Test
    public void paymentScreensFinishWithoutOrder() {
        assertTrue(pay().isFinishing());
        assertTrue(status(Status.SUCCESS).isFinishing());
    }
}
