/*
 * Adapts a Runnable to Android's click listener, running it on each click and ignoring which view
 * was clicked.
 */
package app.core.platform.ui.listener;

import android.view.View;

public record ClickListener(Runnable action) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        action.run();
    }
}
