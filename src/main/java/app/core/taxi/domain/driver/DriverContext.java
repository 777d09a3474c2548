package app.core.taxi.domain.driver;

/**
 * Gives presenters the app's state.
 */
public interface DriverContext {
    DriverData getData();
}
