/*
 * Wires a view found by id: pressing it runs repeatTask, and lifting or cancelling the touch, or
 * detaching the view from its window, runs releaseTask. Both tasks are public fields and must be
 * set before the first touch or detach.
 */
package com.app.android.presentation.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class RepeatButtonWidget<V extends View> implements View.OnTouchListener {
    public Runnable repeatTask, releaseTask;

    public RepeatButtonWidget(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.setOnTouchListener(this);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                releaseTask.run();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The masked action ignores pointer index bits, so only the first press and the final
        // release or cancel are matched.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            repeatTask.run();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            releaseTask.run();
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // run.
        return true;
    }
}
