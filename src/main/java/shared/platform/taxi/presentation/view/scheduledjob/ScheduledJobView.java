/*
 * View contract for a scheduled order screen. It covers the toolbar title and button, passenger
 * details, order text and cost, a time line, and the accept, see-later, start, cancel, call and
 * message buttons. It also offers a toast and a message dialog, with the address list and map from
 * RouteView.
 */
package shared.platform.taxi.presentation.view.scheduledjob;

import shared.platform.core.client.view.ButtonElement;
import shared.platform.core.client.view.ImageElement;
import shared.platform.core.client.view.TextElement;
import shared.platform.core.client.view.TimeLineElement;
import shared.platform.core.client.view.VisibleElement;
import shared.platform.taxi.presentation.view.RouteView;

public interface ScheduledJobView extends RouteView {
    /**
     * Implemented by ScheduledJobPresenter; the view calls onUserActivity so that the idle timeout
     * restarts.
     */
    interface Callback {
        void onUserActivity();
    }

    TextElement getToolbarTitleView();

    ButtonElement getToolbarRightButton();

    VisibleElement getPassengerInfoView();

    void showToast(String text);

    void showMessage(String text);

    VisibleElement getPassengerInfoContainer();

    TextElement getPassengerNameView();

    ImageElement getPassengerPhotoView();

    ButtonElement getCancelButton();

    TextElement getChannelInfoView();

    TextElement getCostView();

    TextElement getCostTypeView();

    TimeLineElement getTimeLineView();

    ButtonElement getStartSlideButton();

    void refreshAddresses();

    TextElement getDateView();

    TextElement getLocalTimeHintView();

    ButtonElement getSeeLaterButton();

    ButtonElement getAcceptButton();

    ButtonElement getMessageButton();

    ButtonElement getCallButton();

    TextElement getMessageTextView();
}
