/*
 * Turns a view into a press-and-hold control: while a finger is down, the action repeats every 150
 * ms.
 */
package lib.taxi.android.ui.controls;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import lib.taxi.core.ui.controls.PressControl;

public class PressButtonView<V extends View> extends VisibilityView<V> implements PressControl {
    public PressButtonView(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setOnPress(Runnable action) {
        // Runs the action and then reposts itself, so the first run is immediate and later runs
        // follow at 150 ms intervals until removed.
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                action.run();
                view.postDelayed(this, 150);
            }
        };
        view.setOnTouchListener((v, event) -> {
            int type = event.getActionMasked();
            // DOWN starts the repeat; any action other than MOVE, such as UP, CANCEL or a second
            // pointer going down, removes the pending repost.
            if (type == MotionEvent.ACTION_DOWN) repeat.run();
            else if (type != MotionEvent.ACTION_MOVE) v.removeCallbacks(repeat);
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        });
    }
}
