package lib.taxi.android.ui.listeners;

import android.view.View;

/**
 * Runs an action on click.
 */
public class ClickListenerAdapter implements View.OnClickListener {
    private final Runnable action;

    public ClickListenerAdapter(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
