package lib.taxi.driver.view.main;

import android.widget.CompoundButton;

import java.util.function.Consumer;

import lib.taxi.android.ui.controls.ToggleView;

/**
 * Sends the user's new state to the listener, then resyncs the switch from the toggle.
 */
public class StatusCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ToggleView<?> toggle;
    private final Consumer<Boolean> listener;

    public StatusCheckedChangeListener(ToggleView<?> toggle, Consumer<Boolean> listener) {
        this.toggle = toggle;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        listener.accept(isChecked);
        toggle.updateView();
    }
}
