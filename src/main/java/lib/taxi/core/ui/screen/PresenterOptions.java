package lib.taxi.core.ui.screen;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What a side-menu screen hands its controller.
 */
public interface PresenterOptions {
    AppCompatActivity activity();

    Screen screen();

    String screenId();
}
