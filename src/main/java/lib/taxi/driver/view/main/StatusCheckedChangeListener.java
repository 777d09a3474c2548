/*
 * Passes a CompoundButton's check change to a Boolean listener, then calls the toggle's updateView
 * so the redraw comes after the listener's handling.
 */
package lib.taxi.driver.view.main;

import android.widget.CompoundButton;

import java.util.function.Consumer;

import lib.taxi.android.ui.controls.ToggleView;

public record StatusCheckedChangeListener(ToggleView<?> toggle, Consumer<Boolean> listener)
        implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        listener.accept(isChecked);
        toggle.updateView();
    }
}
