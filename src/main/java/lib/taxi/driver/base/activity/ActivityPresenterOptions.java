/*
 * Immutable record implementation of PresenterOptions, whose accessors satisfy the interface
 * methods by name.
 */
package lib.taxi.driver.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import lib.taxi.core.ui.screen.PresenterOptions;
import lib.taxi.core.ui.screen.Screen;

public record ActivityPresenterOptions(AppCompatActivity activity, Screen screen, String screenId)
        implements PresenterOptions {
}
