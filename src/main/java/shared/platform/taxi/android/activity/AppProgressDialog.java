/*
 * Lets the platform ProgressDialog act as a VisibleElement: setVisible(true) shows it and
 * setVisible(false) dismisses it, so presenters need not call the dialog API.
 */
package shared.platform.taxi.android.activity;

import android.app.ProgressDialog;
import android.content.Context;

import shared.platform.core.client.view.VisibleElement;

public class AppProgressDialog extends ProgressDialog implements VisibleElement {
    public AppProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            dismiss();
        }
    }
}
