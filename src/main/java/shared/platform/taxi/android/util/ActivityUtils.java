/*
 * Static helpers for common activity tasks: setting the layout, using the layout's toolbar as the
 * support action bar, showing a short toast, and showing a dialog with one OK button that only
 * closes it.
 */
package shared.platform.taxi.android.util;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import sd.com.alfalih.khartoum.driver.R;

public final class ActivityUtils {
    public static void setContentLayout(AppCompatActivity activity, int layoutId) {
        activity.setContentView(layoutId);
    }

    public static void setupToolbar(AppCompatActivity activity) {
        // The layout that holds the toolbar id must be set first, or the lookup finds nothing.
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
    }

    public static void showToast(AppCompatActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(AppCompatActivity activity, String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
