/*
 * Static helpers for setting up an activity; setUp makes the layout's toolbar the action bar and
 * hides its title.
 */
package app.core.taxi.presentation.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import sd.com.alfalih.khartoum.driver.R;

public final class ActivityUtils {
    public static void setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }

    public static void setUp(AppCompatActivity activity) {
        // Needs a view with id toolbar in the current content view, so call it after
        // setContentView.
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
