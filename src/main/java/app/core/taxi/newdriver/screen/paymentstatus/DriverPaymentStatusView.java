/*
 * Widgets of the payment result screen that DriverPaymentStatusPresenter fills.
 */
package app.core.taxi.newdriver.screen.paymentstatus;

import app.core.model.ui.widget.AvatarWidget;
import app.core.model.ui.widget.ButtonWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.model.ui.widget.ValueWidget;

public interface DriverPaymentStatusView {
    /**
     * The Status travels as an intent extra, and its ordinal indexes the payment_statuses string
     * array, so reordering the constants changes the text shown.
     */
    enum Status {SUCCESS, DECLINED, ERROR}

    TextWidget getToolbarTitle();
    ButtonWidget getToolbarRightButton();
    TextWidget getStatusText();
    ValueWidget<Status> getResultIcon();
    TextWidget getNameText();
    AvatarWidget getPassengerAvatar();
    ValueWidget<Float> getRatingBar();
    ButtonWidget getRateButton();
}
