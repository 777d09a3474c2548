/*
 * Static helpers for activities: setting the content view, setting a toolbar as the action bar
 * with its title hidden, and showing messages. Snackbar requests are shown here as long toasts.
 */
package com.app.taxi.ui.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sd.com.alfalih.khartoum.driver.R;

public final class ActivityUtils {
    public static void setContentView(Activity activity, int layout) {
        activity.setContentView(layout);
    }

    public static void setupActionBar(AppCompatActivity activity) {
        // The layout must already be set and must contain a view with the toolbar id.
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbar(Activity activity, String message) {
        showToast(activity, message);
    }
}
