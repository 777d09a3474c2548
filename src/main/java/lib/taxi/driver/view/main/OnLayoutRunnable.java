/*
 * Runs a task once the view has been laid out: at once if it already has been, otherwise on the
 * next layout change.
 */
package lib.taxi.driver.view.main;

import android.view.View;

public record OnLayoutRunnable(View view, Runnable runnable) implements Runnable, View.OnLayoutChangeListener {
    @Override
    public void run() {
        if (view.isLaidOut()) runnable.run();
        else view.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself first, so the task runs only once.
        view.removeOnLayoutChangeListener(this);
        runnable.run();
    }
}
