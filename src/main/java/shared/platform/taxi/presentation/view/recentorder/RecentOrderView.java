/*
 * View contract for a finished order's details: text elements for the date, status, channel,
 * passenger, distance and duration, extras, total, tips and cancellation fee. It also has a
 * passenger photo and a list of fees paired with amounts. The address list and map come from
 * RouteView.
 */
package shared.platform.taxi.presentation.view.recentorder;

import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.core.client.view.ImageElement;
import shared.platform.core.client.view.ListElement;
import shared.platform.core.client.view.TextElement;
import shared.platform.money.Money;
import shared.platform.taxi.domain.fee.Fee;
import shared.platform.taxi.presentation.view.RouteView;

public interface RecentOrderView extends RouteView {
    ImageElement getPassengerPhotoView();

    TextElement getDistanceDurationView();

    TextElement getExtrasView();

    TextElement getChannelNameView();

    TextElement getTotalCostView();

    TextElement getTipsView();

    TextElement getDateView();

    TextElement getPaymentStatusView();

    TextElement getCancellationFeeView();

    ListElement<ValueItem<Fee, Money>> getFeesRecycler();

    TextElement getPassengerNameView();
}
