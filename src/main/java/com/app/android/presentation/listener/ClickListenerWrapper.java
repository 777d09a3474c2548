package com.app.android.presentation.listener;

import android.view.View;

public class ClickListenerWrapper implements View.OnClickListener {
    private final Runnable action;

    public ClickListenerWrapper(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
