package app.core.platform.ui.listener;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    private final Runnable action;

    public ClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
