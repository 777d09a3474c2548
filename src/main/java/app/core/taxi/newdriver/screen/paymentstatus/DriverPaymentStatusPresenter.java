/*
 * Shows the result of the payment step and lets the driver rate the passenger. bind reads the
 * Status from the activity's intent and the data from the current order. It runs again after each
 * rating change, so the rate button appears once a rating above zero is chosen. Both the toolbar
 * done button and the rate button end in close, which moves the order to recent orders and opens
 * the main screen. Only the rate button writes the rating to the order.
 */
package app.core.taxi.newdriver.screen.paymentstatus;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import app.core.model.ui.payment.PaymentScreen;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusView.Status;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;

public class DriverPaymentStatusPresenter implements PaymentScreen.Callback {
    private final Activity activity;
    private final DriverPaymentStatusView view;
    private final DriverData data;
    private float rating;

    public DriverPaymentStatusPresenter(Activity activity, DriverContext context) {
        this.activity = activity;
        view = (DriverPaymentStatusView) activity;
        data = context.getData();
    }

    @Override
    public void bind() {
        Order order = data.order;
        // The key is the enum's class name, matching the payment screen's extra. Without the
        // extra, status is null and the status text is cleared.
        Status status = (Status) activity.getIntent().getSerializableExtra(Status.class.getName());
        view.getToolbarTitle().setText(activity.getString(R.string.payment_title));
        view.getToolbarRightButton().setText(activity.getString(R.string.payment_done));
        view.getToolbarRightButton().setOnClick(this::close);
        view.getResultIcon().setValue(status);
        // The payment_statuses array needs one entry per Status constant, in enum order.
        view.getStatusText().setText(status == null ? null : activity.getResources().getStringArray(R.array.payment_statuses)[status.ordinal()]);
        view.getNameText().setText(order.passengerName);
        view.getPassengerAvatar().setPhoto(order.passengerPhoto);
        view.getRatingBar().setValue(rating);
        view.getRatingBar().setOnValueChanged(value -> {
            rating = value;
            bind();
        });
        // The rating stays in this field and reaches the order only when the rate button is
        // tapped.
        view.getRateButton().setVisible(rating > 0);
        view.getRateButton().setOnClick(() -> {
            order.rating = rating;
            close();
        });
    }

    /**
     * Requires data.order to be non-null. The order is added to recentOrders before it is cleared.
     */
    private void close() {
        data.recentOrders.add(data.order);
        data.order = null;
        activity.startActivity(new Intent(activity, DriverMainActivity.class));
        activity.finish();
    }
}
