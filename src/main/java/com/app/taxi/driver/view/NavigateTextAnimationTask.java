/*
 * Makes the navigate text view visible when run.
 */
package com.app.taxi.driver.view;

import android.view.View;

public record NavigateTextAnimationTask(View text) implements Runnable {
    @Override
    public void run() {
        text.setVisibility(View.VISIBLE);
    }
}
