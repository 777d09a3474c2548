/*
 * Holds the process's DriverData and builds the object that drives each screen: createController
 * picks by screen id, and createCallback picks by the view interface the activity implements. The
 * first matching check wins, so the order of checks matters for an activity that implements
 * several interfaces. Screens that need an order, a shown order or a pending scheduled order get
 * null when it is absent.
 */
package shared.platform.taxi.app.context;

import android.app.Activity;

import java.util.Comparator;

import app.core.model.ui.ScreenCallback;
import app.core.model.ui.account.profile.ProfileView;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.payment.DriverPaymentPresenter;
import app.core.taxi.newdriver.screen.payment.DriverPaymentView;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusPresenter;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusView;
import app.core.taxi.newdriver.screen.recentjobs.DriverRecentJobsPresenter;
import app.core.taxi.newdriver.screen.recentjobs.DriverRecentJobsView;
import lib.taxi.core.ui.screen.PresenterOptions;
import lib.taxi.driver.logic.main.MainController;
import lib.taxi.driver.logic.main.MainModel;
import shared.platform.taxi.presentation.presenter.RecentOrderPresenter;
import shared.platform.taxi.presentation.presenter.RegistrationCompletedPresenter;
import shared.platform.taxi.presentation.presenter.ScheduledJobPresenter;
import shared.platform.taxi.presentation.view.recentorder.RecentOrderView;
import shared.platform.taxi.presentation.view.registration.RegistrationCompletedView;
import shared.platform.taxi.presentation.view.scheduledjob.ScheduledJobView;

/**
 * Holds the state of the process and creates each screen's presenter. A null presenter means the
 * state the screen needs is absent, and the screen finishes.
 */
public class AppServices implements DriverContext {
    /**
     * One instance is shared by every presenter created here, so changes made on one screen are
     * seen by the next.
     */
    public final DriverData data = new DriverData();

    @Override
    public DriverData getData() {
        return data;
    }

    /** The controller of a side-menu screen. */
    public Object createController(PresenterOptions options) {
        // Only this screen id has a controller; any other id gives null.
        if (options.screenId().equals("DriverMainActivity")) return new MainController(options, new MainModel(data));
        return null;
    }

    /** The callback of a family C or D screen, chosen by the activity's view interface. */
    public Object createCallback(Activity activity) {
        if (activity instanceof DriverPaymentView) {
            // Both payment screens need data.order; a null result makes BaseActivity finish the
            // activity.
            return data.order == null ? null : new DriverPaymentPresenter(activity, this);
        }
        if (activity instanceof DriverPaymentStatusView) {
            return data.order == null ? null : new DriverPaymentStatusPresenter(activity, this);
        }
        // The profile callback reads name, phone and photo when it runs, not when it is created.
        if (activity instanceof ProfileView view) {
            return (ScreenCallback) () -> {
                view.getNameWidget().setText(data.name);
                view.getPhoneWidget().setText(data.phone);
                view.getPhotoWidget().setPhoto(data.photo);
            };
        }
        if (activity instanceof DriverRecentJobsView) return new DriverRecentJobsPresenter(activity, data);
        if (activity instanceof RecentOrderView) {
            // Needs data.shownOrder, because RecentOrderPresenter reads it without a null check.
            return data.shownOrder == null ? null : new RecentOrderPresenter(activity, data);
        }
        if (activity instanceof ScheduledJobView) {
            // Picks the earliest pickup among orders with startTime 0. For pickups at 5000 and
            // 3000, the 3000 one is chosen; if no order qualifies, the result is null.
            return data.scheduledOrders.stream().filter(o -> o.startTime == 0).min(Comparator.comparingLong(o -> o.pickupTime))
                    .map(o -> new ScheduledJobPresenter(activity, data, o)).orElse(null);
        }
        if (activity instanceof RegistrationCompletedView) {
            return new RegistrationCompletedPresenter(activity, data);
        }
        return null;
    }
}
