package app.core.taxi.newdriver.screen.payment;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;

import java.util.stream.Collectors;

import app.core.model.ui.payment.PaymentScreen;
import app.core.model.ui.widget.TextWidget;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.payment.DriverPaymentView.PaymentMethod;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusPresenter;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusView.Status;
import app.core.taxi.payment.CardPayments;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;

/** The current order's bill; the driver takes the payment by cash, terminal or card. */
public class DriverPaymentPresenter implements PaymentScreen.Callback {
    private final Activity activity;
    private final DriverPaymentView view;
    private final DriverData data;
    private boolean details, waiting, declined;

    public DriverPaymentPresenter(Activity activity, DriverContext context) {
        this.activity = activity;
        view = (DriverPaymentView) activity;
        data = context.getData();
    }

    /** The trip cost, or the fixed cost when there is one, with service, extras and tips, less the discount. */
    public static Money total(Order order) {
        Money total = order.fixedCost != null ? order.fixedCost : order.cost;
        for (Money money : new Money[] {order.service, order.extras, order.tips}) {
            if (money != null) {
                total = total.add(money);
            }
        }
        return order.discount == null ? total : total.add(new Money(-order.discount.amount, order.discount.currency));
    }

    @Override
    public void bind() {
        Order order = data.order;
        view.getTitleWidget().setText(activity.getString(R.string.driver_payment_title));
        view.getPaymentMethodIcon().setValue(order.paymentMethod == Order.PaymentMethod.CARD ? PaymentMethod.CARD : PaymentMethod.MONEY);
        view.getInfoTextWidget().setText(activity.getResources().getStringArray(R.array.driver_payment_info)[order.paymentMethod.ordinal()]);
        show(view.getTotalTextWidget(), R.string.driver_payment_total, total(order));
        show(view.getTripCostWidget(), R.string.driver_payment_trip_cost, order.cost);
        show(view.getDiscountWidget(), R.string.driver_payment_discount, order.discount);
        show(view.getFixedCostWidget(), R.string.driver_payment_fixed_cost, order.fixedCost);
        show(view.getFlagDownFeeWidget(), R.string.driver_payment_flag_down_fee, order.flagDownFee);
        show(view.getDurationWidget(), R.string.driver_payment_duration, order.duration / 60);
        show(view.getDistanceWidget(), R.string.driver_payment_distance, order.distance / 1000f);
        show(view.getServiceWidget(), R.string.driver_payment_service, order.service);
        show(view.getExtraWidget(), R.string.driver_payment_extra, order.extras);
        show(view.getTipsWidget(), R.string.driver_payment_tips, order.tips);
        view.getTipsContainer().setVisible(order.tips != null);
        view.getExtraInfoWidget().setText(order.fees.stream().map(fee -> fee.key.name + ": " + fee.value).collect(Collectors.joining("\n")));
        view.getExtraInfoContainer().setVisible(!order.fees.isEmpty());
        view.getShowDetailsWidget().setValue(details);
        view.getShowDetailsWidget().setOnValueChanged(value -> {
            details = value;
            bind();
        });
        view.getDetailsContainer().setVisible(details);

        view.getProgressWidget().setVisible(waiting);
        view.getStatusWaitWidget().setVisible(waiting);
        view.getStatusErrorWidget().setVisible(declined);
        view.getConfirmButton().setVisible(order.paymentMethod == Order.PaymentMethod.CARD);
        view.getConfirmButton().setEnabled(!waiting);
        view.getConfirmButton().setOnClick(this::charge);
        view.getPaidByCashButton().setEnabled(!waiting);
        view.getPaidByCashButton().setOnClick(() -> pay(Order.PaymentMethod.CASH));
        view.getPaidByTerminalButton().setEnabled(!waiting);
        view.getPaidByTerminalButton().setOnClick(() -> pay(Order.PaymentMethod.TERMINAL));
        view.getCancelButton().setVisible(true);
        view.getCancelButton().setOnClick(() -> {
            activity.startActivity(new Intent(activity, DriverOnTheWayActivity.class));
            activity.finish();
        });
    }

    /** The label with the value, shown only when the value is present. */
    private void show(TextWidget widget, int label, Object value) {
        widget.setText(activity.getString(label, value));
        widget.setVisible(value != null);
    }

    private void charge() {
        waiting = true;
        declined = false;
        bind();
        CardPayments.charge(data.order, approved -> {
            waiting = false;
            declined = !approved;
            bind();
            if (approved) {
                pay(Order.PaymentMethod.CARD);
            } else {
                view.showToast(activity.getString(R.string.driver_payment_declined));
            }
        });
    }

    private void pay(Order.PaymentMethod method) {
        data.order.paymentMethod = method;
        data.order.status = Order.Status.PAID;
        activity.startActivity(new Intent(activity, DriverPaymentStatusActivity.class)
                .putExtra(DriverPaymentStatusPresenter.STATUS, Status.SUCCESS));
        activity.finish();
    }
}
