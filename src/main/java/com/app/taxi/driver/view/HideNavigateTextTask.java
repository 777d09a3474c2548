package com.app.taxi.driver.view;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public class HideNavigateTextTask implements Runnable {
    private final View text, container;

    public HideNavigateTextTask(View text, View container) {
        this.text = text;
        this.container = container;
    }

    @Override
    public void run() {
        TransitionManager.beginDelayedTransition((ViewGroup) container);
        text.clearAnimation();
        text.setVisibility(View.GONE);
    }
}
