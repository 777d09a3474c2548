/*
 * Lists the widgets of the payment screen that DriverPaymentPresenter fills, and the icon choice
 * it sets. The presenter casts the implementing activity to this type, and showToast comes from
 * PaymentScreen.
 */
package app.core.taxi.newdriver.screen.payment;

import app.core.model.ui.payment.PaymentScreen;
import app.core.model.ui.widget.ButtonWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.model.ui.widget.ToggleWidget;
import app.core.model.ui.widget.ValueWidget;
import app.core.model.ui.widget.VisibilityWidget;

public interface DriverPaymentView extends PaymentScreen {
    /**
     * Only two icons: CARD for card orders and MONEY for every other payment method.
     */
    enum PaymentMethod {CARD, MONEY}

    TextWidget getTitleWidget();
    TextWidget getInfoTextWidget();
    ValueWidget<PaymentMethod> getPaymentMethodIcon();
    VisibilityWidget getProgressWidget();
    TextWidget getTotalTextWidget();
    TextWidget getFixedCostWidget();
    /**
     * Trip cost and extras are button widgets, but the presenter only sets their text and
     * visibility.
     */
    ButtonWidget getTripCostWidget();
    TextWidget getDiscountWidget();
    /**
     * Shows and reports whether the breakdown in getDetailsContainer is expanded.
     */
    ToggleWidget getShowDetailsWidget();
    TextWidget getDistanceWidget();
    TextWidget getDurationWidget();
    VisibilityWidget getDetailsContainer();
    TextWidget getFlagDownFeeWidget();
    TextWidget getServiceWidget();
    VisibilityWidget getExtraInfoContainer();
    TextWidget getExtraInfoWidget();
    VisibilityWidget getTipsContainer();
    TextWidget getTipsWidget();
    ButtonWidget getExtraWidget();
    ButtonWidget getPaidByCashButton();
    ButtonWidget getPaidByTerminalButton();
    ButtonWidget getCancelButton();
    ButtonWidget getConfirmButton();
    TextWidget getStatusWaitWidget();
    TextWidget getStatusErrorWidget();
}
