package com.app.taxi.ui.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sd.com.alfalih.khartoum.driver.R;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void setContentView(Activity activity, int layout) {
        activity.setContentView(layout);
    }

    public static void setupActionBar(AppCompatActivity activity) {
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** A bar at the bottom of the window for a few seconds. */
    public static void showSnackbar(Activity activity, String message) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView bar = new TextView(activity, null, 0, R.style.b_snackbar);
        bar.setText(message);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(() -> content.removeView(bar), 2750);
    }
}
