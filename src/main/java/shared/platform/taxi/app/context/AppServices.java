package shared.platform.taxi.app.context;

import android.app.Activity;

import java.util.Comparator;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import lib.taxi.core.ui.screen.PresenterOptions;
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
    public final DriverData data = new DriverData();

    @Override
    public DriverData getData() {
        return data;
    }

    /** The controller of a side-menu screen. */
    public Object createController(PresenterOptions options) {
        return null;
    }

    /** The callback of a family C or D screen, chosen by the activity's view interface. */
    public Object createCallback(Activity activity) {
        if (activity instanceof RecentOrderView) {
            return data.shownOrder == null ? null : new RecentOrderPresenter(activity, data);
        }
        if (activity instanceof ScheduledJobView) {
            return data.scheduledOrders.stream().filter(o -> o.startTime == 0).min(Comparator.comparingLong(o -> o.pickupTime))
                    .map(o -> new ScheduledJobPresenter(activity, data, o)).orElse(null);
        }
        if (activity instanceof RegistrationCompletedView) {
            return new RegistrationCompletedPresenter(activity, data);
        }
        return null;
    }
}
