/*
 * Contract between the on-the-way presenter and its view. The presenter gets each widget through a
 * getter, wires its clicks and sets its values. It reports changes to the address list through the
 * row and range methods, where each range is a pair of a start index and a row count. It reaches
 * the map through addMapCallback.
 */
package com.app.taxi.driver.contract.screen;

import com.app.core.presentation.widget.ButtonWidget;
import com.app.core.presentation.widget.ImageWidget;
import com.app.core.presentation.widget.StateTextWidget;
import com.app.core.presentation.widget.TextWidget;
import com.app.core.presentation.widget.ToggleWidget;
import com.app.core.presentation.widget.VisibleWidget;
import com.app.core.util.Pair;
import com.app.taxi.domain.map.MapInstance;
import com.app.taxi.ui.activity.BaseScreenActivity;

import java.util.List;
import java.util.function.Consumer;

public interface DriverOnTheWayScreen {
    interface Presenter extends BaseScreenActivity.Presenter {
    }

    ButtonWidget getCallButton();
    ButtonWidget getMessageButton();
    TextWidget getPassengerMessage();
    ImageWidget getPassengerInfoPhoto();
    ImageWidget getPassengerPhoto();
    TextWidget getWarningView();
    StateTextWidget getTimeView();
    StateTextWidget getMoneyView();
    TextWidget getDistanceView();
    VisibleWidget getTaximeterContainer();
    VisibleWidget getMessageContainer();
    VisibleWidget getPassengerInfoContainer();
    TextWidget getPassengerName();
    VisibleWidget getProgressBar();
    TextWidget getMessageText();
    TextWidget getStatusView();
    ButtonWidget getCancelButton();
    TextWidget getPickupTimeView();
    TextWidget getTitleView();
    ButtonWidget getAddressContainer();
    ButtonWidget getRightButton();
    ButtonWidget getSwipeButton();
    ToggleWidget getSwipeIndicator();
    ButtonWidget getSosButton();
    ButtonWidget getNavigateButton();
    ToggleWidget getTrafficButton();
    void showToast(String message);
    void showSnackbar(String message);
    void addMapCallback(Consumer<MapInstance> consumer);
    /**
     * Redraws the single row at this position whose current-address mark changed.
     */
    void onAddressChanged(int position);
    /**
     * Full reload of the list, which the presenter uses when the list shrank.
     */
    void refreshAddresses();
    /**
     * Rows replaced in place, each pair giving a start index and a row count; the list may be
     * empty.
     */
    void changeAddressRanges(List<Pair<Integer, Integer>> ranges);
    /**
     * Rows added; the presenter passes one pair that starts at the old size.
     */
    void insertAddressRanges(List<Pair<Integer, Integer>> ranges);
}
