package com.app.taxi.ui.util;

import android.view.animation.Animation;

public class RunnableAnimationListener implements Animation.AnimationListener {
    private final Runnable task;

    public RunnableAnimationListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        task.run();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
