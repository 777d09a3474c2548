package shared.platform.taxi.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Order;
import shared.platform.taxi.presentation.view.scheduledjob.ScheduledJobView;

/** Offers a scheduled order: accept, cancel the acceptance, start it; closes after two idle minutes. */
public class ScheduledJobPresenter extends OrderPresenter implements ScheduledJobView.Callback {
    private static final long IDLE_TIMEOUT = 2 * 60 * 1000;
    private final Activity activity;
    private final ScheduledJobView view;
    private final DriverData data;
    private final Order order;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable close;

    public ScheduledJobPresenter(Activity activity, DriverContext context, Order order) {
        this.activity = activity;
        this.view = (ScheduledJobView) activity;
        this.data = context.getData();
        this.order = order;
        close = activity::finish;
    }

    @Override
    public void bind() {
        Date pickup = new Date(order.pickupTime);
        view.getToolbarTitleView().setValue(DateFormat.getDateInstance().format(pickup));
        view.getDateView().setValue(DateFormat.getTimeInstance(DateFormat.SHORT).format(pickup));
        view.getLocalTimeHintView().setValue(activity.getString(R.string.scheduled_job_local_time,
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)));
        show(view.getChannelInfoView(), order.channel);
        show(view.getCostView(), Objects.toString(order.cost, null));
        show(view.getCostTypeView(), order.costType);
        show(view.getMessageTextView(), order.message);
        view.getPassengerInfoView().setVisible(false);
        view.getPassengerNameView().setValue(order.passengerName);
        view.getPassengerPhotoView().setValue(order.passengerPhoto);
        view.getCallButton().setOnClick(() -> open(Intent.ACTION_DIAL, "tel:"));
        view.getMessageButton().setOnClick(() -> open(Intent.ACTION_SENDTO, "smsto:"));
        view.getToolbarRightButton().setValue(activity.getString(R.string.scheduled_job_close));
        view.getToolbarRightButton().setOnClick(activity::finish);
        view.getSeeLaterButton().setOnClick(activity::finish);
        view.getAcceptButton().setOnClick(() -> accept(System.currentTimeMillis()));
        view.getCancelButton().setOnClick(() -> accept(0));
        view.getStartSlideButton().setValue(activity.getString(R.string.scheduled_job_start));
        view.getStartSlideButton().setOnClick(this::start);
        showRoute(view, order.addresses, "WAYPOINT_ORDER", "FINAL_DROPOFF_LOCATION");
        update();
        onUserActivity();
    }

    @Override
    public void onUserActivity() {
        handler.removeCallbacks(close);
        handler.postDelayed(close, IDLE_TIMEOUT);
    }

    private void update() {
        boolean accepted = order.acceptedTime != 0;
        view.getAcceptButton().setVisible(!accepted);
        view.getSeeLaterButton().setVisible(!accepted);
        view.getStartSlideButton().setVisible(accepted);
        view.getCancelButton().setVisible(accepted);
        long now = System.currentTimeMillis();
        long from = accepted ? order.acceptedTime : now;
        view.getTimeLineView().setProgress((float) (now - from) / (order.pickupTime - from));
    }

    private void accept(long time) {
        order.acceptedTime = time;
        update();
    }

    private void start() {
        data.scheduledOrders.remove(order);
        data.order = order;
        activity.startActivity(new Intent(activity, DriverOnTheWayActivity.class));
        activity.finish();
    }

    private void open(String action, String scheme) {
        activity.startActivity(new Intent(action, Uri.parse(scheme + order.passengerPhone)));
    }
}
