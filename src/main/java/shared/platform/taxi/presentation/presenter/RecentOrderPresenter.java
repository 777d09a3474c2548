package shared.platform.taxi.presentation.presenter;

import android.app.Activity;

import java.text.DateFormat;
import java.util.Date;

import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.recentorder.RecentOrderView;

public class RecentOrderPresenter extends Presenter<RecentOrderView> {
    public RecentOrderPresenter(Activity activity, DriverData data) {
        super(activity, data);
    }

    @Override
    public void bind() {
        Order order = data.shownOrder;
        show(view.getDateView(), order.pickupTime == 0 ? null
                : DateFormat.getDateTimeInstance().format(new Date(order.pickupTime)));
        show(view.getPaymentStatusView(), activity.getResources().getStringArray(R.array.recent_order_status)[order.status.ordinal()]);
        show(view.getChannelNameView(), order.channel);
        show(view.getPassengerNameView(), order.passengerName);
        view.getPassengerPhotoView().setValue(order.passengerPhoto);
        show(view.getDistanceDurationView(), order.distance == 0 && order.duration == 0 ? null
                : activity.getString(R.string.recent_order_distance_duration, order.distance / 1000f, order.duration / 60));
        show(view.getExtrasView(), money(R.string.recent_order_extras, order.extras));
        show(view.getTotalCostView(), money(R.string.recent_order_total, order.cost));
        show(view.getTipsView(), money(R.string.recent_order_tips, order.tips));
        show(view.getCancellationFeeView(), money(R.string.recent_order_cancellation_fee, order.cancellationFee));
        view.getFeesRecycler().setItems(order.fees);
        showRoute(view, order.addresses, "STOP_WAYPOINT", "REAL_DROPOFF_LOCATION");
    }

    private String money(int format, Money amount) {
        return amount == null ? null : activity.getString(format, amount);
    }
}
