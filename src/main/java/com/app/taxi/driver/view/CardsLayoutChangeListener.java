/*
 * Keeps the map buttons clear of a card: on each layout of the watched view it shifts them up by
 * that view's height, since top minus bottom is negative.
 */
package com.app.taxi.driver.view;

import android.app.Activity;
import android.view.View;

import sd.com.alfalih.khartoum.driver.R;

public record CardsLayoutChangeListener(Activity activity) implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.findViewById(R.id.driver_on_the_way_map_buttons).setTranslationY(top - bottom);
    }
}
