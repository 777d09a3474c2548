package lib.taxi.driver.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import lib.taxi.core.ui.screen.PresenterOptions;
import lib.taxi.core.ui.screen.Screen;

public class ActivityPresenterOptions implements PresenterOptions {
    private final AppCompatActivity activity;
    private final Screen screen;
    private final String screenId;

    public ActivityPresenterOptions(AppCompatActivity activity, Screen screen, String screenId) {
        this.activity = activity;
        this.screen = screen;
        this.screenId = screenId;
    }

    @Override
    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public Screen getScreen() {
        return screen;
    }

    @Override
    public String getScreenId() {
        return screenId;
    }
}
