/*
 * A screen that can show a short message, plus the callback type for its presenter.
 */
package app.core.model.ui.payment;

import app.core.model.ui.ScreenCallback;

public interface PaymentScreen {
    void showToast(String message);

    interface Callback extends ScreenCallback {}
}
