/*
 * Fills the recent-order screen from data.shownOrder, which AppServices checks before creating
 * this presenter. Each optional field is shown or hidden through Presenter.show, then the fee list
 * and the route are filled.
 */
package shared.platform.taxi.presentation.presenter;

import android.app.Activity;

import java.text.DateFormat;

import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.recentorder.RecentOrderView;

public class RecentOrderPresenter extends Presenter<RecentOrderView> {
    public RecentOrderPresenter(Activity activity, DriverData data) {
        super(activity, data);
    }

    @Override
    public void bind() {
        Order order = data.shownOrder;
        // Finished orders show their finish time; others fall back to the pickup time.
        show(view.getDateView(), DateFormat.getDateTimeInstance().format(order.finishTime != 0 ? order.finishTime : order.pickupTime));
        // Relies on the d_status array having one entry per Status value, in enum order.
        show(view.getPaymentStatusView(), activity.getResources().getStringArray(R.array.d_status)[order.status.ordinal()]);
        show(view.getChannelNameView(), order.channel);
        show(view.getPassengerNameView(), order.passengerName);
        view.getPassengerPhotoView().setValue(order.passengerPhoto);
        // Hidden only when both values are zero. For example, 12340 m and 1500 s pass 12.34f and
        // 25 to the d_distance format.
        show(view.getDistanceDurationView(), order.distance == 0 && order.duration == 0 ? null
                : activity.getString(R.string.d_distance, order.distance / 1000f, order.duration / 60));
        show(view.getExtrasView(), order.extras);
        // total() is null when no amount is set, which hides the total.
        show(view.getTotalCostView(), order.total());
        show(view.getTipsView(), order.tips);
        show(view.getCancellationFeeView(), order.cancellationFee);
        view.getFeesRecycler().setItems(order.fees);
        showRoute(view, order.addresses, "STOP_WAYPOINT", "REAL_DROPOFF_LOCATION");
    }
}
