/*
 * Click listener that unchecks the wrapped switch every time the view it is attached to is
 * clicked.
 */
package lib.taxi.driver.view.main;

import android.view.View;
import android.widget.CompoundButton;

public record StatusSwitchOffClickListener(CompoundButton statusSwitch) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        statusSwitch.setChecked(false);
    }
}
