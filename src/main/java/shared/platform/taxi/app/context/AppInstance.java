package shared.platform.taxi.app.context;

import android.app.Application;

/**
 * The application: owns the one AppServices of the process.
 */
public class AppInstance extends Application {
    public final AppServices services = new AppServices();
}
