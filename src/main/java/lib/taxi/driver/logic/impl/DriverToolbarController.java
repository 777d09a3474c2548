package lib.taxi.driver.logic.impl;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.taxi.driver.base.activity.ToolbarController;
import lib.taxi.driver.logic.toolbar.ToolbarPresenter;
import sd.com.alfalih.khartoum.driver.R;

public class DriverToolbarController extends ToolbarController implements ToolbarPresenter {
    private final TextView title;

    public DriverToolbarController(AppCompatActivity activity) {
        super(activity);
        title = activity.findViewById(R.id.toolbar_title);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }
}
