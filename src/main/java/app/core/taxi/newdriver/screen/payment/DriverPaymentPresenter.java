package app.core.taxi.newdriver.screen.payment;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

    @Override
    public void bind() {
        Order o = data.order;
        boolean card = o.paymentMethod == Order.PaymentMethod.CARD;
        Money discount = o.discount == null ? null : new Money(-o.discount.amount, o.discount.currency);
        // The trip cost, or the fixed cost when there is one, with service, extras and tips, less the discount
        Money total = Stream.of(o.service, o.extras, o.tips, discount).filter(Objects::nonNull).reduce(o.fixedCost != null ? o.fixedCost : o.cost, Money::add);
        view.getTitleWidget().setText(activity.getString(R.string.driver_payment_title));
        view.getPaymentMethodIcon().setValue(card ? PaymentMethod.CARD : PaymentMethod.MONEY);
        view.getInfoTextWidget().setText(activity.getResources().getStringArray(R.array.driver_payment_info)[o.paymentMethod.ordinal()]);
        show(view.getTotalTextWidget(), R.string.driver_payment_total, total);
        show(view.getTripCostWidget(), R.string.driver_payment_trip_cost, o.cost);
        show(view.getDiscountWidget(), R.string.driver_payment_discount, o.discount);
        show(view.getFixedCostWidget(), R.string.driver_payment_fixed_cost, o.fixedCost);
        show(view.getFlagDownFeeWidget(), R.string.driver_payment_flag_down_fee, o.flagDownFee);
        show(view.getDurationWidget(), R.string.driver_payment_duration, o.duration / 60);
        show(view.getDistanceWidget(), R.string.driver_payment_distance, o.distance / 1000f);
        show(view.getServiceWidget(), R.string.driver_payment_service, o.service);
        show(view.getExtraWidget(), R.string.driver_payment_extra, o.extras);
        show(view.getTipsWidget(), R.string.driver_payment_tips, o.tips);
        view.getTipsContainer().setVisible(o.tips != null);
        view.getExtraInfoWidget().setText(o.fees.stream().map(fee -> fee.key.name + ": " + fee.value).collect(Collectors.joining("\n")));
        view.getExtraInfoContainer().setVisible(!o.fees.isEmpty());
        view.getShowDetailsWidget().setValue(details);
        view.getShowDetailsWidget().setOnValueChanged(value -> {
            details = value;
            bind();
        });
        view.getDetailsContainer().setVisible(details);

        view.getProgressWidget().setVisible(waiting);
        view.getStatusWaitWidget().setVisible(waiting);
        view.getStatusErrorWidget().setVisible(declined);
        view.getConfirmButton().setVisible(card);
        view.getConfirmButton().setOnClick(this::charge);
        view.getPaidByCashButton().setOnClick(() -> pay(Order.PaymentMethod.CASH));
        view.getPaidByTerminalButton().setOnClick(() -> pay(Order.PaymentMethod.TERMINAL));
        view.getConfirmButton().setEnabled(!waiting);
        view.getPaidByCashButton().setEnabled(!waiting);
        view.getPaidByTerminalButton().setEnabled(!waiting);
        view.getCancelButton().setVisible(true);
        view.getCancelButton().setOnClick(() -> open(new Intent(activity, DriverOnTheWayActivity.class)));
    }

    /** Shown only when the value is present. */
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
        open(new Intent(activity, DriverPaymentStatusActivity.class).putExtra(DriverPaymentStatusPresenter.STATUS, Status.SUCCESS));
    }

    private void open(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }
}
