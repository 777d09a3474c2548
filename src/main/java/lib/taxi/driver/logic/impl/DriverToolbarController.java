/*
 * Toolbar controller for driver screens that writes the title text, leaving the drawable beside
 * the title as ToolbarController set it up.
 */
package lib.taxi.driver.logic.impl;

import androidx.appcompat.app.AppCompatActivity;

import lib.taxi.driver.base.activity.ToolbarController;
import lib.taxi.driver.logic.toolbar.ToolbarPresenter;

public class DriverToolbarController extends ToolbarController implements ToolbarPresenter {
    public DriverToolbarController(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }
}
