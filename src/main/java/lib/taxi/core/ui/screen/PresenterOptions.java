/*
 * Bundle handed to controller construction: the hosting activity, its screen view and an id
 * string.
 */
package lib.taxi.core.ui.screen;

import androidx.appcompat.app.AppCompatActivity;

public interface PresenterOptions {
    AppCompatActivity activity();

    Screen screen();

    String screenId();
}
