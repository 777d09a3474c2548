/*
 * Passes the negated checked value to the toggle's change listener; the toggle itself is not
 * changed here.
 */
package com.app.taxi.driver.view;

import com.app.android.presentation.widget.ToggleViewWidget;

public record TrafficClickListener(ToggleViewWidget<?> toggle) implements Runnable {
    @Override
    public void run() {
        toggle.changeListener.accept(!toggle.checked);
    }
}
