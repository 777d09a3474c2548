/*
 * Builds the driver screen for a scheduled job and exposes its widgets to a ScheduledJobView
 * presenter as platform element wrappers. onCreate wakes and unlocks the screen, inflates the
 * layout, then wraps each view. Several wrappers are anonymous subclasses that either redirect
 * setValue to a child label or send setVisible through VisibilityAnimator. onStart and onStop keep
 * isStarted current, and the animated wrappers read it together with expandAnimationDuration each
 * time visibility changes. Every touch on the window is reported to the callback as user activity
 * before normal dispatch.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.platform.android.ui.element.ButtonViewElement;
import shared.platform.android.ui.element.TextViewElement;
import shared.platform.android.ui.element.TimeLineViewElement;
import shared.platform.android.ui.element.VisibleViewElement;
import shared.platform.core.client.view.ButtonElement;
import shared.platform.core.client.view.ImageElement;
import shared.platform.core.client.view.TextElement;
import shared.platform.core.client.view.TimeLineElement;
import shared.platform.core.client.view.VisibleElement;
import shared.platform.taxi.android.activity.BaseActivity;
import shared.platform.taxi.android.activity.avatar.AvatarImageElement;
import shared.platform.taxi.android.util.ActivityUtils;
import shared.platform.taxi.android.util.VisibilityAnimator;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.app.context.AppServices;
import shared.platform.taxi.map.control.MapController;
import shared.platform.taxi.presentation.adapter.AddressAdapter;
import shared.platform.taxi.presentation.view.scheduledjob.ScheduledJobView;

import com.lanviren.platform.android.view.TimeLine;
import com.lanviren.taxi.android.presentation.UserAvatarView;
import com.lanviren.taxi.android.presentation.widget.SlideToUnlock;

import java.util.function.Consumer;

import sd.com.alfalih.khartoum.driver.R;

public class DriverScheduledJobActivity
        extends BaseActivity<AppInstance, AppServices, ScheduledJobView.Callback>
        implements ScheduledJobView
{
    public DriverMapFragment mapFragment;
    public TextElement channelInfoView, dateView, localTimeHintView, costView, costTypeView;
    public TextElement messageTextView, toolbarTitleView, passengerNameView;
    public ImageElement passengerPhotoView;
    public TimeLineElement timeLineView;
    public ButtonElement toolbarRightButton, cancelButton, seeLaterButton, acceptButton;
    public ButtonElement messageButton, callButton;
    public ButtonElement startSlideButton;
    public VisibleElement progressBarView;
    public VisibleElement passengerInfoContainer;
    public AddressAdapter addressAdapter;
    /**
     * True only between onStart and onStop. The animated wrappers pass it to VisibilityAnimator on
     * each visibility change.
     */
    public boolean isStarted;
    /**
     * Read once in onCreate from an integer resource. It is used as the animation duration for the
     * passenger info container and the cancel button.
     */
    public int expandAnimationDuration;
    public Toolbar toolbar;

    // Activity

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips all view setup when the base class has already finished the activity; the fields
        // then stay null.
        if (isFinishing()) {
            return;
        }

        // These flags keep the screen on, turn it on and show the activity over the lock screen,
        // so the job can appear on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        ActivityUtils.setContentLayout(this, R.layout.driver_scheduled_job);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Home-as-up is turned off on the action bar, yet a back arrow icon is still set on
            // the toolbar just below.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // setup toolbar
        toolbar = findViewById(R.id.toolbar);
        final Drawable navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white);
        toolbar.setNavigationIcon(navigationIcon);

        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The title label lives inside the toolbar, so it is looked up on the toolbar rather than
        // on the activity.
        toolbarTitleView = new TextViewElement<>(toolbarTitle);

        expandAnimationDuration = getResources().getInteger(R.integer.expand_animation_duration);

        final TextView toolbarRight = toolbar.findViewById(R.id.toolbar_button_right);
        // The right toolbar button is forced visible when it is built. Any later visibility comes
        // from the presenter through toolbarRightButton.
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRightButton = new ButtonViewElement<>(toolbarRight);

        progressBarView = new VisibleViewElement<>(this, R.id.toolbarProgressBar);

        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        ImageView goToMyLocationButton = findViewById(R.id.driver_scheduled_job_my_location);
        // The my-location button is handed to the map fragment, which takes over its behaviour.
        mapFragment.setMyLocationButton(goToMyLocationButton);

        addressAdapter = new AddressAdapter(this::onAddressSelected);
        RecyclerView addressesRecycler = findViewById(R.id.driver_scheduled_job_addresses);
        addressesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressesRecycler.setAdapter(addressAdapter);

        // The container does not switch visibility directly: VisibilityAnimator receives the view,
        // the target state, isStarted and the duration, all read at call time.
        passengerInfoContainer = new VisibleViewElement<View>(this, R.id.driver_offer_details_passenger_info_container) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.animateVisibility(view, visible, isStarted, expandAnimationDuration);
            }
        };
        passengerNameView = new TextViewElement<>(this, R.id.driver_offer_details_passenger_name);
        final UserAvatarView passengerPhoto = findViewById(R.id.driver_offer_details_passenger_info_photo);
        passengerPhotoView = new AvatarImageElement(passengerPhoto);

        final TextView callButtonText = findViewById(R.id.driver_offer_details_call_button_text);
        // The button's caption is a separate child TextView, so setValue writes to that label and
        // leaves the clickable container's own text untouched.
        callButton = new ButtonViewElement(this, R.id.driver_offer_details_call_button) {
            @Override
            public void setValue(String value) {
                callButtonText.setText(value);
            }
        };
        final TextView messageButtonText = findViewById(R.id.driver_offer_details_message_button_text);
        // Same pattern as the call button: the caption goes to the separate message label.
        messageButton = new ButtonViewElement(this, R.id.driver_offer_details_message_button) {
            @Override
            public void setValue(String value) {
                messageButtonText.setText(value);
            }
        };

        messageTextView = new TextViewElement<>(this, R.id.driver_scheduled_job_message_text);

        final TextView cancelButtonText = findViewById(R.id.driver_offer_details_cancel_button_text);
        // The cancel button combines both patterns. Visibility is animated like the passenger
        // container, and its value goes to a child label.
        cancelButton = new ButtonViewElement(this, R.id.driver_offer_details_cancel_button) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.animateVisibility(view, visible, isStarted, expandAnimationDuration);
            }

            @Override
            public void setValue(String value) {
                cancelButtonText.setText(value);
            }
        };

        channelInfoView = new TextViewElement<>(this, R.id.driver_scheduled_job_channel_info);
        localTimeHintView = new TextViewElement<>(this, R.id.driver_scheduled_job_local_time_hint);
        dateView = new TextViewElement<>(this, R.id.driver_scheduled_job_date);

        costView = new TextViewElement<>(this, R.id.driver_scheduled_job_cost);
        costTypeView = new TextViewElement<>(this, R.id.driver_scheduled_job_cost_type);

        // The time line hides with INVISIBLE, not GONE.
        timeLineView = new TimeLineViewElement<TimeLine>(this, R.id.driver_scheduled_job_time_line) {
            @Override
            public void setVisible(boolean visible) {
                // hidden time line keeps its place in the layout
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        };

        seeLaterButton = new ButtonViewElement<>(this, R.id.driver_scheduled_job_see_later_button);
        acceptButton = new ButtonViewElement<>(this, R.id.driver_scheduled_job_accept_button);
        SlideToUnlock startSlide = findViewById(R.id.driver_scheduled_job_start_widget);
        // Both setValue overloads set the slider's on-text. The Object version casts, so a
        // non-String argument throws ClassCastException, while null passes through.
        startSlideButton = new ButtonViewElement<SlideToUnlock>(startSlide) {
            @Override
            public void setValue(Object value) {
                view.setTextOn((String) value);
            }

            @Override
            public void setValue(String value) {
                view.setTextOn(value);
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported only when a callback is present, since getCallback returns an
        // Optional. It is reported before dispatch, so even touches that a child view consumes
        // count as activity.
        getCallback().ifPresent(v -> v.onUserActivity());
        // The result of the normal dispatch is returned unchanged, so reporting activity never
        // alters how touches are handled.
        return super.dispatchTouchEvent(ev);
    }

    // ScheduledJobView

    @Override
    public TextElement getToolbarTitleView() {
        return toolbarTitleView;
    }

    @Override
    public ButtonElement getToolbarRightButton() {
        return toolbarRightButton;
    }

    /**
     * Returns the same animated element as getPassengerInfoContainer, so both names control one
     * view.
     */
    @Override
    public VisibleElement getPassengerInfoView() {
        return passengerInfoContainer;
    }

    @Override
    public void showToast(String text) {
        ActivityUtils.showToast(this, text);
    }

    @Override
    public void showMessage(String text) {
        ActivityUtils.showMessage(this, text);
    }

    @Override
    public void addMapListener(Consumer<MapController> listener) {
        // Listeners are forwarded to the map fragment, which supplies its MapController. This
        // needs onCreate to have assigned mapFragment.
        mapFragment.addMapListener(listener);
    }

    @Override
    public VisibleElement getPassengerInfoContainer() {
        return passengerInfoContainer;
    }

    @Override
    public TextElement getPassengerNameView() {
        return passengerNameView;
    }

    @Override
    public ImageElement getPassengerPhotoView() {
        return passengerPhotoView;
    }

    @Override
    public ButtonElement getCancelButton() {
        return cancelButton;
    }

    @Override
    public TextElement getChannelInfoView() {
        return channelInfoView;
    }

    @Override
    public TextElement getCostView() {
        return costView;
    }

    @Override
    public TextElement getCostTypeView() {
        return costTypeView;
    }

    @Override
    public TimeLineElement getTimeLineView() {
        return timeLineView;
    }

    @Override
    public ButtonElement getStartSlideButton() {
        return startSlideButton;
    }

    @Override
    public void refreshAddresses() {
        // Rebinds every address row, because the adapter is told the whole data set changed rather
        // than which items changed.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public TextElement getDateView() {
        return dateView;
    }

    @Override
    public TextElement getLocalTimeHintView() {
        return localTimeHintView;
    }

    @Override
    public ButtonElement getSeeLaterButton() {
        return seeLaterButton;
    }

    @Override
    public ButtonElement getAcceptButton() {
        return acceptButton;
    }

    @Override
    public ButtonElement getMessageButton() {
        return messageButton;
    }

    @Override
    public ButtonElement getCallButton() {
        return callButton;
    }

    @Override
    public TextElement getMessageTextView() {
        return messageTextView;
    }

    @Override
    public AddressAdapter getAddressAdapter() {
        return addressAdapter;
    }

    @Override
    public void onStart() {
        // isStarted is set after the base onStart has run, so visibility changes that the base
        // start triggers still see false.
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        // On stop, the flag drops back to false, so visibility changes made while the activity is
        // stopped pass false to VisibilityAnimator.
        super.onStop();
        isStarted = false;
    }

}
