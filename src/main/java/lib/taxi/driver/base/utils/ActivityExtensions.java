/*
 * Helpers for activities: build a layout whose content sits inside a side-menu frame, and show a
 * message dialog with one OK button.
 */
package lib.taxi.driver.base.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sd.com.alfalih.khartoum.driver.R;

public final class ActivityExtensions {
    public static View inflateWithSideMenuAndToolbar(LayoutInflater inflater, int frameLayout, int contentLayout) {
        View frame = inflater.inflate(frameLayout, null);
        // Passing the container as root attaches the content inside the frame's side_menu_content
        // view, and the frame itself is returned.
        inflater.inflate(contentLayout, frame.findViewById(R.id.side_menu_content));
        return frame;
    }

    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
