/*
 * Drives the end-of-trip payment screen for the current order. bind redraws every widget and
 * resets every listener from the order and three local flags, and it is called again after each
 * flag change. A card charge sets the waiting flag and calls CardPayments. An approved charge
 * records a card payment; a refused one shows a decline message. The cash and terminal buttons
 * record their payment directly. Recording a payment marks the order paid and replaces this
 * activity with the payment status screen, passing SUCCESS.
 */
package app.core.taxi.newdriver.screen.payment;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;

import java.util.Locale;

import app.core.model.ui.payment.PaymentScreen;
import app.core.model.ui.widget.TextWidget;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusView.Status;
import app.core.taxi.payment.CardPayments;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;

public class DriverPaymentPresenter implements PaymentScreen.Callback {
    private final Activity activity;
    private final DriverPaymentView view;
    private final DriverData data;
    /**
     * details expands the breakdown, waiting is true while a card charge is pending, and declined
     * is true after a charge was refused.
     */
    private boolean details, waiting, declined;

    public DriverPaymentPresenter(Activity activity, DriverContext context) {
        this.activity = activity;
        // The activity must implement DriverPaymentView, or this cast throws ClassCastException.
        view = (DriverPaymentView) activity;
        data = context.getData();
    }

    @Override
    public void bind() {
        // data.order must be non-null here, because every widget below reads from it.
        Order o = data.order;
        view.getTitleWidget().setText(activity.getString(R.string.payment_title));
        // Every method other than CARD, including CASH and TERMINAL, shows the MONEY icon.
        view.getPaymentMethodIcon().setValue(o.paymentMethod == Order.PaymentMethod.CARD ? DriverPaymentView.PaymentMethod.CARD : DriverPaymentView.PaymentMethod.MONEY);
        // The payment_methods array needs one label per Order.PaymentMethod constant, in enum
        // order, because the ordinal indexes it.
        view.getInfoTextWidget().setText(activity.getResources().getStringArray(R.array.payment_methods)[o.paymentMethod.ordinal()]);
        show(view.getTotalTextWidget(), o.total());
        show(view.getTripCostWidget(), o.cost);
        show(view.getDiscountWidget(), o.discount);
        show(view.getFixedCostWidget(), o.fixedCost);
        show(view.getFlagDownFeeWidget(), o.flagDownFee);
        // Integer division truncates, so 150 gives "2 min". The argument is a string, so this row
        // is never hidden.
        show(view.getDurationWidget(), o.duration / 60 + " min");
        // For example, 2345 becomes "2.3 km". Locale.US keeps a dot as the decimal separator.
        show(view.getDistanceWidget(), String.format(Locale.US, "%.1f km", o.distance / 1000f));
        show(view.getServiceWidget(), o.service);
        show(view.getExtraWidget(), o.extras);
        show(view.getTipsWidget(), o.tips);
        // Hides the whole tips row, not only the value widget that show hides.
        view.getTipsContainer().setVisible(o.tips != null);
        // Each fee becomes a "name: value" line joined with newlines. An empty fee list gives
        // empty text, and the container below is hidden.
        view.getExtraInfoWidget().setText(String.join("\n", o.fees.stream().map(fee -> fee.key.name + ": " + fee.value).toList()));
        view.getExtraInfoContainer().setVisible(!o.fees.isEmpty());
        view.getShowDetailsWidget().setValue(details);
        // The handler stores the new value and rebinds, so the details container follows the
        // toggle.
        view.getShowDetailsWidget().setOnValueChanged(value -> {
            details = value;
            bind();
        });
        view.getDetailsContainer().setVisible(details);

        view.getProgressWidget().setVisible(waiting);
        view.getStatusWaitWidget().setVisible(waiting);
        view.getStatusErrorWidget().setVisible(declined);
        // Click listeners are set again on every bind. While a charge is pending, the buttons are
        // only disabled, not unhooked.
        view.getConfirmButton().setOnClick(this::charge);
        view.getPaidByCashButton().setOnClick(() -> pay(Order.PaymentMethod.CASH));
        view.getPaidByTerminalButton().setOnClick(() -> pay(Order.PaymentMethod.TERMINAL));
        view.getConfirmButton().setEnabled(!waiting);
        view.getPaidByCashButton().setEnabled(!waiting);
        view.getPaidByTerminalButton().setEnabled(!waiting);
        view.getCancelButton().setVisible(true);
        view.getCancelButton().setOnClick(() -> open(new Intent(activity, DriverOnTheWayActivity.class)));
    }

    /**
     * String.valueOf turns null into the text "null", but the widget is hidden in that case, so
     * that text is not seen.
     */
    private static void show(TextWidget widget, Object value) {
        widget.setText(String.valueOf(value));
        widget.setVisible(value != null);
    }

    /**
     * Rebinding with waiting set disables the confirm, cash and terminal buttons and shows the
     * wait widgets. Clearing declined hides any earlier error.
     */
    private void charge() {
        waiting = true;
        declined = false;
        bind();
        CardPayments.charge(data.order, approved -> {
            // This runs before the finishing check, so the wait text is hidden even when the
            // result is then dropped.
            view.getStatusWaitWidget().setVisible(false);
            // If the activity is finishing or destroyed, no payment is recorded and the screen is
            // not redrawn.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (approved) {
                pay(Order.PaymentMethod.CARD);
                return;
            }
            // After a refusal, the buttons are enabled again and the error widget is shown, so the
            // driver can retry or choose another method.
            waiting = false;
            declined = true;
            bind();
            view.showToast(activity.getString(R.string.payment_declined));
        });
    }

    /**
     * The stored method is replaced with the one actually used. The status screen reads the Status
     * extra, which is keyed by the enum's class name.
     */
    private void pay(Order.PaymentMethod method) {
        data.order.paymentMethod = method;
        data.order.status = Order.Status.PAID;
        open(new Intent(activity, DriverPaymentStatusActivity.class).putExtra(Status.class.getName(), Status.SUCCESS));
    }

    /**
     * Finishing right after the start removes this screen from the back stack. The cancel button
     * uses the same path to return to the on-the-way screen.
     */
    private void open(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }
}
