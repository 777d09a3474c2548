package shared.platform.taxi.app.context;

import android.app.Activity;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import lib.taxi.core.ui.screen.PresenterOptions;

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
        return null;
    }
}
