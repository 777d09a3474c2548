/*
 * Stops any animation on the navigate text and removes it from the layout.
 */
package com.app.taxi.driver.view;

import android.view.View;

public record HideNavigateTextTask(View text, View container) implements Runnable {
    @Override
    public void run() {
        text.clearAnimation();
        text.setVisibility(View.GONE);
    }
}
