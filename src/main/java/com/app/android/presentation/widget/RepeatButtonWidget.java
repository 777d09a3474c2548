package com.app.android.presentation.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** Runs repeatTask when pressed and releaseTask when released. */
public class RepeatButtonWidget<V extends View> extends VisibleViewWidget<V> implements View.OnTouchListener {
    public Runnable repeatTask, releaseTask;

    public RepeatButtonWidget(Activity activity, int id) {
        super(activity, id);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                repeatTask.run();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseTask.run();
                break;
        }
        return true;
    }
}
