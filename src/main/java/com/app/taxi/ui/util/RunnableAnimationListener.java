/*
 * Animation listener that runs its task when the animation starts and ignores the end and repeat
 * events.
 */
package com.app.taxi.ui.util;

import android.view.animation.Animation;

public record RunnableAnimationListener(Runnable task) implements Animation.AnimationListener {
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
