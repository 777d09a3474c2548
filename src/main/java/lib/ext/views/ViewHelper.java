/*
 * Static helper that shows a view or takes it out of layout entirely, using GONE rather than
 * INVISIBLE.
 */
package lib.ext.views;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
