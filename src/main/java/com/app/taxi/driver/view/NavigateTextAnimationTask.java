package com.app.taxi.driver.view;

import android.view.View;

/** Shows the label as its reveal starts. */
public class NavigateTextAnimationTask implements Runnable {
    private final View text;

    public NavigateTextAnimationTask(View text) {
        this.text = text;
    }

    @Override
    public void run() {
        text.setVisibility(View.VISIBLE);
    }
}
