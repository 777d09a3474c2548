/*
 * Runs a Runnable on each click, ignoring which view was clicked.
 */
package com.app.android.presentation.listener;

import android.view.View;

public record ClickListenerWrapper(Runnable action) implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        action.run();
    }
}
