/*
 * Record that turns a Runnable into a click listener, ignoring which view was clicked.
 */
package lib.taxi.android.ui.listeners;

import android.view.View;

public record ClickListenerAdapter(Runnable action) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        action.run();
    }
}
