package lib.taxi.driver.view.main;

import android.view.View;
import android.widget.CompoundButton;

public class StatusSwitchOffClickListener implements View.OnClickListener {
    private final CompoundButton statusSwitch;

    public StatusSwitchOffClickListener(CompoundButton statusSwitch) {
        this.statusSwitch = statusSwitch;
    }

    @Override
    public void onClick(View v) {
        statusSwitch.setChecked(false);
    }
}
