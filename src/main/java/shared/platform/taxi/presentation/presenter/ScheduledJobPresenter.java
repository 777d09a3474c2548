/*
 * Drives the screen for one scheduled order that has not started. bind fills in the text,
 * passenger and route, wires the buttons, applies the order's current acceptance and starts an
 * idle timer. accept stores the acceptance time in the order and swaps the accept and see-later
 * buttons for start and cancel. start makes the order current and opens the on-the-way screen.
 * After 120 000 ms without user activity, the timer finishes the screen.
 */
package shared.platform.taxi.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import java.text.DateFormat;
import java.util.TimeZone;

import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.scheduledjob.ScheduledJobView;

public class ScheduledJobPresenter extends Presenter<ScheduledJobView> implements ScheduledJobView.Callback {
    /**
     * The order chosen by AppServices, an item of data.scheduledOrders, and the same object that
     * start later moves to data.order.
     */
    private final Order order;
    /**
     * Main-thread handler that holds only the idle timeout, so clearing all of its callbacks is
     * safe to do.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScheduledJobPresenter(Activity activity, DriverData data, Order order) {
        super(activity, data);
        this.order = order;
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacksAndMessages(null);
        });
    }

    @Override
    public void bind() {
        // The title shows the pickup date; the date view shows the short pickup time, with the
        // device time zone's short name as a hint.
        view.getToolbarTitleView().setValue(DateFormat.getDateInstance().format(order.pickupTime));
        view.getDateView().setValue(DateFormat.getTimeInstance(DateFormat.SHORT).format(order.pickupTime));
        view.getLocalTimeHintView().setValue(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        show(view.getChannelInfoView(), order.channel);
        show(view.getCostView(), order.cost);
        show(view.getCostTypeView(), order.costType);
        show(view.getMessageTextView(), order.message);
        view.getPassengerInfoView().setVisible(true);
        view.getPassengerInfoContainer().setVisible(true);
        view.getPassengerNameView().setValue(order.passengerName);
        view.getPassengerPhotoView().setValue(order.passengerPhoto);
        view.getCallButton().setOnClick(() -> open(Intent.ACTION_DIAL, "tel:"));
        view.getMessageButton().setOnClick(() -> open(Intent.ACTION_SENDTO, "smsto:"));
        view.getToolbarRightButton().setValue(activity.getString(R.string.d_see_later));
        view.getToolbarRightButton().setOnClick(activity::finish);
        view.getSeeLaterButton().setOnClick(activity::finish);
        view.getAcceptButton().setOnClick(() -> accept(System.currentTimeMillis()));
        // Cancel resets acceptance to 0, which brings back the accept and see-later buttons.
        view.getCancelButton().setOnClick(() -> accept(0));
        view.getStartSlideButton().setValue(activity.getString(R.string.d_start));
        view.getStartSlideButton().setOnClick(this::start);
        showRoute(view, order.addresses, "WAYPOINT_ORDER", "FINAL_DROPOFF_LOCATION");
        // Re-applies any acceptance stored in the order, so reopening the screen keeps the
        // accepted state.
        accept(order.acceptedTime);
        // Starts the first idle countdown; later resets come from the view calling onUserActivity.
        onUserActivity();
    }

    @Override
    public void onUserActivity() {
        handler.removeCallbacksAndMessages(null);
        // Each call drops the pending timeout and posts a new one, so only the latest can fire.
        handler.postDelayed(activity::finish, 120_000);
    }

    private void accept(long time) {
        // The time is written into the shared order object, so it outlives this screen.
        order.acceptedTime = time;
        boolean accepted = time != 0;
        view.getAcceptButton().setVisible(!accepted);
        view.getSeeLaterButton().setVisible(!accepted);
        view.getStartSlideButton().setVisible(accepted);
        view.getCancelButton().setVisible(accepted);
        // Progress runs from acceptance to pickup. For acceptance at 1000, pickup at 5000 and now
        // 2000: (2000 - 1000) / (5000 - 1000) = 0.25. A pickup at or before acceptance gives 1,
        // and no acceptance gives 0.
        view.getTimeLineView().setProgress(!accepted ? 0 : order.pickupTime <= time ? 1 : (float) (System.currentTimeMillis() - time) / (order.pickupTime - time));
    }

    private void start() {
        // Removed from the scheduled list so AppServices stops offering it, then made the current
        // order before the next screen reads it.
        data.scheduledOrders.remove(order);
        data.order = order;
        activity.startActivity(new Intent(activity, DriverOnTheWayActivity.class));
        activity.finish();
    }

    private void open(String action, String scheme) {
        // With no phone number nothing opens; otherwise the number is appended to the tel: or
        // smsto: scheme.
        if (order.passengerPhone != null) activity.startActivity(new Intent(action, Uri.parse(scheme + order.passengerPhone)));
    }
}
