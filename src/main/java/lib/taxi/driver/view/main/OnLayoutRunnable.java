package lib.taxi.driver.view.main;

import android.view.View;

/**
 * Runs the runnable now if the view is laid out, else once after its next layout.
 */
public class OnLayoutRunnable implements Runnable, View.OnLayoutChangeListener {
    private final View view;
    private final Runnable runnable;

    public OnLayoutRunnable(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (view.isLaidOut()) runnable.run();
        else view.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        runnable.run();
    }
}
