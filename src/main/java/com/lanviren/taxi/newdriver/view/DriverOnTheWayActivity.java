/*
 * Drives the driver's on-the-way screen: onCreate inflates the layout, wraps each view in a widget
 * object (several with overridden visibility, text or style behaviour), and the interface getters
 * hand those widgets out. The started flag is set in onStart and cleared in onStop, and the
 * animated containers pass it to VisibilityAnimator. One Handler created in onCreate is shared by
 * the navigate label's delayed hide and by the zoom tasks, which repost themselves every 250 ms.
 * Address list changes arrive as index ranges and are forwarded to AddressAdapter as RecyclerView
 * notifications.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.android.presentation.listener.ClickListenerWrapper;
import com.app.android.presentation.widget.ButtonViewWidget;
import com.app.android.presentation.widget.RepeatButtonWidget;
import com.app.android.presentation.widget.StateTextViewWidget;
import com.app.android.presentation.widget.TextViewWidget;
import com.app.android.presentation.widget.ToggleViewWidget;
import com.app.android.presentation.widget.VisibleViewWidget;
import com.app.core.presentation.map.MapController;
import com.app.core.presentation.widget.ButtonWidget;
import com.app.core.presentation.widget.ImageWidget;
import com.app.core.presentation.widget.StateTextWidget;
import com.app.core.presentation.widget.TextWidget;
import com.app.core.presentation.widget.ToggleWidget;
import com.app.core.presentation.widget.VisibleWidget;
import com.app.core.util.Pair;
import com.app.taxi.domain.map.MapInstance;
import com.app.taxi.driver.adapter.AddressAdapter;
import com.app.taxi.driver.contract.screen.DriverOnTheWayScreen;
import com.app.taxi.driver.view.CardsLayoutChangeListener;
import com.app.taxi.driver.view.ChangedRangeComparator;
import com.app.taxi.driver.view.HideNavigateTextTask;
import com.app.taxi.driver.view.InsertedRangeComparator;
import com.app.taxi.driver.view.NavigateTextAnimationTask;
import com.app.taxi.driver.view.TrafficClickListener;
import com.app.taxi.driver.view.ZoomInReleaseTask;
import com.app.taxi.driver.view.ZoomOutReleaseTask;
import com.app.taxi.logic.model.DriverOnTheWayModel;
import com.app.taxi.logic.model.DriverOnTheWayRouter;
import com.app.taxi.logic.screen.ontheway.OnTheWayPresenter;
import com.app.taxi.ui.activity.ActivityMapController;
import com.app.taxi.ui.activity.BaseScreenActivity;
import com.app.taxi.ui.activity.widget.AvatarImageWidget;
import com.app.taxi.ui.util.ActivityUtils;
import com.app.taxi.ui.util.RunnableAnimationListener;
import com.app.taxi.ui.util.VisibilityAnimator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import com.lanviren.taxi.android.presentation.UserAvatarView;
import com.lanviren.taxi.android.presentation.widget.SlideToUnlock;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import lib.ext.views.ViewHelper;

import java.util.function.Consumer;

import java.util.Collections;
import java.util.List;

import sd.com.alfalih.khartoum.driver.R;

public class DriverOnTheWayActivity extends BaseScreenActivity<DriverOnTheWayModel, DriverOnTheWayRouter, Object> implements DriverOnTheWayScreen {

    public static final int INITIAL_VALUE = 0;

    /**
     * Cast from the fragment found under R.id.map_fragment, so the layout must host a
     * DriverMapFragment there. The zoom tasks read its map field on every tick.
     */
    public DriverMapFragment mapFragment;

    public ButtonWidget addressContainer;
    public AddressAdapter addressAdapter;

    public ButtonWidget cancelButton;
    public TextWidget pickupTimeView;
    public VisibleWidget taximeterContainer;

    public TextWidget passengerName;
    public ImageWidget passengerPhoto;
    public TextWidget passengerMessage;
    public ButtonWidget callButton;
    public ButtonWidget messageButton;
    public VisibleWidget passengerInfoContainer;
    public ImageWidget passengerInfoPhoto;
    public TextWidget distanceView;
    public StateTextWidget moneyView;
    public StateTextWidget timeView;
    public TextWidget warningView;

    public TextWidget statusView;

    public TextWidget messageText;
    public VisibleWidget messageContainer;

    public ToggleWidget trafficButton;
    public ButtonWidget navigateButtonView;
    /**
     * Assigned in onCreate only after navigateButtonView is built, yet that widget's setVisible
     * reads it. setVisible must therefore not run before onCreate has assigned this field.
     */
    public Runnable hideNavigateRunnable;

    public ButtonWidget swipeButton;
    public ToggleWidget swipeIndicator;
    public ButtonWidget sosButtonView;

    public TextWidget titleView;
    public VisibleWidget progressBar;
    public ButtonWidget rightButton;

    public Fragment supportFragment;
    public int expandAnimationDuration;
    /**
     * Created in onCreate on the thread that runs it. It stays null if onCreate returns early,
     * which is why onStop checks it.
     */
    public Handler handler;

    /**
     * True only between onStart and onStop. Every VisibilityAnimator call in this class receives
     * it together with expandAnimationDuration.
     */
    public boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity. In that case no view, widget
        // or handler is set up, and every getter below returns null.
        if (isFinishing()) {
            return;
        }
        ActivityUtils.setContentView(this, R.layout.driver_on_the_way);
        ActivityUtils.setupActionBar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        TextView toolbarRightButton = toolbar.findViewById(R.id.toolbar_button_right);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white));
        // The toolbar back arrow closes the screen directly instead of going through the action
        // bar's up navigation, which is switched off just above.
        toolbar.setNavigationOnClickListener(v -> finish());

        // Must exist before the navigate widget's setVisible and the zoom tasks run, since both
        // post to it.
        handler = new Handler();

        addressAdapter = new AddressAdapter(this::getAppContext);
        RecyclerView addressView = findViewById(R.id.driver_on_the_way_addresses);
        addressView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Read once here. The address remove animation and every animated container share this
        // duration; a 300 ms value, for example, would give 150 ms removals.
        expandAnimationDuration = getResources().getInteger(R.integer.expand_animation_duration);
        RecyclerView.ItemAnimator addressAnimator = new FadeInAnimator();
        // Address list animations run at half the expand duration
        addressAnimator.setRemoveDuration((int) (expandAnimationDuration * 0.5));
        addressView.setItemAnimator(addressAnimator);
        addressView.setAdapter(addressAdapter);

        titleView = new TextViewWidget<>(toolbarTitle);
        rightButton = new ButtonViewWidget<>(toolbarRightButton);
        progressBar = new VisibleViewWidget<>(this, R.id.toolbarProgressBar);

        supportFragment = getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // A ClassCastException here means the fragment under map_fragment is of another type.
        mapFragment = (DriverMapFragment) supportFragment;

        ImageView mapMyPositionView = findViewById(R.id.driver_on_the_way_my_location);

        mapFragment.setMyLocationButton(mapMyPositionView);

        // The listener receives this activity, so it can reach the widgets and map fragment
        // defined here whenever the cards container is laid out again.
        findViewById(R.id.driver_on_the_way_cards_container).addOnLayoutChangeListener(new CardsLayoutChangeListener(this));

        addressContainer = new ButtonViewWidget(this, R.id.driver_on_the_way_address_container) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.setVisible(view, visible, started, expandAnimationDuration);
            }
        };

        View pickupTimeContainer = findViewById(R.id.driver_on_the_way_pickup_time_container);
        // Showing or hiding the time also toggles its surrounding container, so the label and its
        // frame never disagree. Hidden means GONE, so the container takes no space.
        pickupTimeView = new TextViewWidget(this, R.id.driver_on_the_way_pickup_time) {
            @Override
            public void setVisible(boolean visible) {
                ViewHelper.setVisible(view, visible);
                pickupTimeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };

        TextView cancelButtonText = findViewById(R.id.driver_on_the_way_cancel_button_text);

        // The button's visibility is animated, but its caption goes to a separate child TextView
        // rather than to the button view itself.
        this.cancelButton = new ButtonViewWidget(this, R.id.driver_on_the_way_cancel_button) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.setVisible(view, visible, started, expandAnimationDuration);
            }

            @Override
            public void setValue(String value) {
                cancelButtonText.setText(value);
            }
        };

        View statusContainer = findViewById(R.id.driver_on_the_way_status_container);
        // The text view switches at once while its container is animated, so the container fades
        // or collapses with the text already set.
        statusView = new TextViewWidget(this, R.id.driver_on_the_way_status_text) {
            @Override
            public void setVisible(boolean visible) {
                ViewHelper.setVisible(view, visible);
                VisibilityAnimator.setVisible(statusContainer, visible, started, expandAnimationDuration);
            }
        };

        messageContainer = new VisibleViewWidget(this, R.id.driver_on_the_way_message_container) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.setVisible(view, visible, started, expandAnimationDuration);
            }
        };
        passengerPhoto = new AvatarImageWidget((UserAvatarView) findViewById(R.id.driver_on_the_way_passenger_photo));
        messageText = new TextViewWidget<>(this, R.id.driver_on_the_way_message_text);

        passengerInfoContainer = new VisibleViewWidget(this, R.id.driver_on_the_way_passenger_info_container) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.setVisible(view, visible, started, expandAnimationDuration);
            }
        };

        passengerName = new TextViewWidget<>(this, R.id.driver_on_the_way_passenger_name);
        passengerInfoPhoto = new AvatarImageWidget((UserAvatarView) findViewById(R.id.driver_on_the_way_passenger_info_photo));

        TextView callButtonText = findViewById(R.id.driver_on_the_way_call_button_text);

        callButton = new ButtonViewWidget(this, R.id.driver_on_the_way_call_button) {
            @Override
            public void setValue(String value) {
                callButtonText.setText(value);
            }
        };

        TextView messageButtonText = findViewById(R.id.driver_on_the_way_message_button_text);

        messageButton = new ButtonViewWidget(this, R.id.driver_on_the_way_message_button) {
            @Override
            public void setValue(String value) {
                messageButtonText.setText(value);
            }
        };

        passengerMessage = new TextViewWidget<>(this, R.id.driver_on_the_way_passenger_message);

        taximeterContainer = new VisibleViewWidget(this, R.id.driver_on_the_way_taximeter_container) {
            @Override
            public void setVisible(boolean visible) {
                VisibilityAnimator.setVisible(view, visible, started, expandAnimationDuration);
            }
        };

        distanceView = new TextViewWidget<>(this, R.id.driver_on_the_way_distance);
        // Any state outside the three handled cases falls through to the final return and yields
        // style 0.
        timeView = new StateTextViewWidget(this, R.id.driver_on_the_way_time) {
            @Override
            public int getTextStyle(StateTextWidget.State state) {
                // NORMAL and ACTIVE are black, LATE is red.
                switch (state) {
                    case NORMAL:
                        return R.style.style_text_black_text_accent;
                    case ACTIVE:
                        return R.style.style_text_black_text_accent;
                    case LATE:
                        return R.style.style_text_red_text_accent;
                }
                return 0;
            }
        };

        View moneyContainer = findViewById(R.id.driver_on_the_way_money_container);

        // Uses the same state-to-style mapping as timeView: NORMAL and ACTIVE get the black accent
        // style, LATE the red one.
        moneyView = new StateTextViewWidget(this, R.id.driver_on_the_way_money) {
            @Override
            public int getTextStyle(StateTextWidget.State state) {
                switch (state) {
                    case NORMAL:
                        return R.style.style_text_black_text_accent;
                    case ACTIVE:
                        return R.style.style_text_black_text_accent;
                    case LATE:
                        return R.style.style_text_red_text_accent;
                }
                return 0;
            }

            @Override
            public void setVisible(boolean visible) {
                // Hiding acts on the whole money container rather than the text view, so the frame
                // around the amount disappears with it, without animation.
                moneyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };

        warningView = new TextViewWidget<>(this, R.id.driver_on_the_way_warning_text);

        View navigateButtonContainer = findViewById(R.id.driver_on_the_way_navigate_button);
        View navigateButtonTextView = findViewById(R.id.driver_on_the_way_navigate_button_text);

        navigateButtonView = new ButtonViewWidget<View>(this, R.id.driver_on_the_way_navigate_button) {
            @Override
            public void setVisible(boolean visible) {
                ViewHelper.setVisible(view, visible);

                // Cancels any hide still pending from an earlier show, so each call restarts the
                // timer instead of stacking several hides.
                handler.removeCallbacks(hideNavigateRunnable);

                // Stops a reveal still in progress before a new one starts or the label is hidden.
                navigateButtonTextView.clearAnimation();

                if (visible) {
                    // Reveals the label horizontally, then schedules hiding it again
                    Animation animation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // Keeps the fully revealed state once the 800 ms scale ends, instead of
                    // snapping back to width zero.
                    animation.setFillAfter(true);
                    animation.setDuration(800);
                    // When the scale ends, NavigateTextAnimationTask runs with the label view.
                    animation.setAnimationListener(new RunnableAnimationListener(new NavigateTextAnimationTask(navigateButtonTextView)));
                    navigateButtonTextView.startAnimation(animation);

                    // The hide task fires 5800 ms after the show, which is 5000 ms after the 800
                    // ms reveal finishes.
                    handler.postDelayed(hideNavigateRunnable, 5800);
                } else {
                    // Hiding skips the animation, and the hide posted earlier was already removed
                    // above.
                    navigateButtonTextView.setVisibility(View.GONE);
                }
            }
        };

        // Wraps both the label and the whole navigate button container, so the delayed hide has
        // access to both.
        hideNavigateRunnable = new HideNavigateTextTask(navigateButtonTextView, navigateButtonContainer);

        trafficButton = new ToggleViewWidget<View>(this, R.id.driver_on_the_way_traffic) {
            @Override
            public void setOnChangeListener(Consumer<Boolean> listener) {
                changeListener = listener;
                DriverOnTheWayActivity.this.findViewById(R.id.driver_on_the_way_traffic).setOnClickListener(new ClickListenerWrapper(new TrafficClickListener(this)));
            }

            @Override
            public void updateView() {
                ImageView trafficView = (ImageView) view;
                // Checked shows the traffic-on icon and unchecked shows traffic-off. The icon is
                // the only visual trace of the state.
                trafficView.setImageResource(checked ? R.drawable.ic_traffic_on : R.drawable.ic_traffic_off);
            }
        };

        RepeatButtonWidget zoomInButton = new RepeatButtonWidget<View>(this, R.id.driver_on_the_way_zoomInButton);
        // The field initializers below ran when the activity was constructed, so zoomInTask
        // already exists here. Its run method only reads handler and mapFragment when it fires.
        zoomInButton.repeatTask = zoomInTask;
        // Each release task receives this activity, so it can reach the shared handler and the
        // repeat tasks.
        zoomInButton.releaseTask = new ZoomInReleaseTask(this);

        RepeatButtonWidget zoomOutButton = new RepeatButtonWidget<View>(this, R.id.driver_on_the_way_zoomOutButton);
        zoomOutButton.repeatTask = zoomOutTask;
        zoomOutButton.releaseTask = new ZoomOutReleaseTask(this);

        // This local view shadows the swipeButton field, which is why the widget is assigned
        // through this.
        SlideToUnlock swipeButton = findViewById(R.id.driver_on_the_way_swipe_button);
        this.swipeButton = new ButtonViewWidget<SlideToUnlock>(swipeButton) {
            @Override
            public void setValue(String value) {
                view.setTextOn(value);
            }
        };
        // Wraps the same SlideToUnlock as the swipe button. Checked colours it with the primary
        // colour and unchecked with red.
        swipeIndicator = new ToggleViewWidget<SlideToUnlock>(swipeButton) {
            @Override
            public void updateView() {
                view.setColorOn(ContextCompat.getColor(view.getContext(), checked ? R.color.primary_color : R.color.red));
            }

            // Left empty on purpose in effect: enabling or disabling the indicator never changes
            // the shared slider, so only the swipe button widget controls it.
            @Override
            public void setEnabled(boolean flag) {
            }
        };

        sosButtonView = new ButtonViewWidget<>(this, R.id.sos_round_view);
    }

    @Override
    public MapController createMapController() {
        // Passes this activity twice, once for each of the first two constructor parameters, plus
        // the app context. createPresenter does the same.
        return new ActivityMapController(this, this, getAppContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // The null checks cover an activity that stopped after onCreate returned early. Removing
        // the pending hide keeps the label task from running while the screen is not visible; the
        // next show posts it again.
        if (handler != null && hideNavigateRunnable != null) {
            handler.removeCallbacks(hideNavigateRunnable);
        }
    }

    @Override
    public DriverOnTheWayScreen.Presenter createPresenter() {
        return new OnTheWayPresenter(this, this, getAppContext());
    }

    @Override
    public ButtonWidget getCallButton() {
        // Each getter returns the widget built in onCreate. Every call returns the same instance,
        // or null if onCreate returned early.
        return callButton;
    }

    @Override
    public ButtonWidget getMessageButton() {
        return messageButton;
    }

    @Override
    public TextWidget getPassengerMessage() {
        return passengerMessage;
    }

    @Override
    public ImageWidget getPassengerInfoPhoto() {
        return passengerInfoPhoto;
    }

    @Override
    public ImageWidget getPassengerPhoto() {
        return passengerPhoto;
    }

    @Override
    public TextWidget getWarningView() {
        return warningView;
    }

    @Override
    public StateTextWidget getTimeView() {
        return timeView;
    }

    @Override
    public StateTextWidget getMoneyView() {
        return moneyView;
    }

    @Override
    public TextWidget getDistanceView() {
        return distanceView;
    }

    @Override
    public VisibleWidget getTaximeterContainer() {
        return taximeterContainer;
    }

    @Override
    public VisibleWidget getMessageContainer() {
        return messageContainer;
    }

    @Override
    public VisibleWidget getPassengerInfoContainer() {
        return passengerInfoContainer;
    }

    @Override
    public TextWidget getPassengerName() {
        return passengerName;
    }

    @Override
    public VisibleWidget getProgressBar() {
        return progressBar;
    }

    @Override
    public TextWidget getMessageText() {
        return messageText;
    }

    @Override
    public TextWidget getStatusView() {
        return statusView;
    }

    @Override
    public ButtonWidget getCancelButton() {
        return cancelButton;
    }

    @Override
    public TextWidget getPickupTimeView() {
        return pickupTimeView;
    }

    @Override
    public TextWidget getTitleView() {
        return titleView;
    }

    @Override
    public ButtonWidget getAddressContainer() {
        return addressContainer;
    }

    @Override
    public ButtonWidget getRightButton() {
        return rightButton;
    }

    @Override
    public ButtonWidget getSwipeButton() {
        return swipeButton;
    }

    @Override
    public ToggleWidget getSwipeIndicator() {
        return swipeIndicator;
    }

    @Override
    public ButtonWidget getSosButton() {
        return sosButtonView;
    }

    @Override
    public ButtonWidget getNavigateButton() {
        return navigateButtonView;
    }

    @Override
    public ToggleWidget getTrafficButton() {
        return trafficButton;
    }

    @Override
    public void showToast(String message) {
        ActivityUtils.showToast(this, message);
    }

    @Override
    public void showSnackbar(String message) {
        ActivityUtils.showSnackbar(this, message);
    }

    @Override
    public void addMapCallback(Consumer<MapInstance> consumer) {
        // Delegates to the map fragment, which owns the map and decides when the consumer runs.
        mapFragment.addMapCallback(consumer);
    }

    @Override
    public void onAddressChanged(int i) {
        // Marks exactly one row, at index i, as changed. The index must be a valid adapter
        // position.
        addressAdapter.notifyItemRangeChanged(i, 1);
    }

    @Override
    public void refreshAddresses() {
        // Drops all item-level information, so the FadeInAnimator does not run per-row animations
        // for this refresh.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeAddressRanges(List<Pair<Integer, Integer>> ranges) {
        // Sorts the caller's list in place, so the caller sees the new order afterwards. Each pair
        // is read as first = start position and second = item count; for example, (2, 3) marks
        // rows 2, 3 and 4 as changed.
        Collections.sort(ranges, ChangedRangeComparator.INSTANCE);
        for (Pair<Integer, Integer> range : ranges) {
            addressAdapter.notifyItemRangeChanged(range.first, range.second);
        }
    }

    @Override
    public void insertAddressRanges(List<Pair<Integer, Integer>> ranges) {
        // Order matters for inserts, because RecyclerView reads each notification's positions
        // against the state left by the ones before it. A range inserted earlier in the list
        // shifts the positions of every later row.
        Collections.sort(ranges, InsertedRangeComparator.INSTANCE);
        for (Pair<Integer, Integer> range : ranges) {
            // For example, a pair (0, 2) announces two new rows at positions 0 and 1.
            addressAdapter.notifyItemRangeInserted(range.first, range.second);
        }
    }

    // Zooms the map in and schedules itself again every 250 ms
    public final Runnable zoomInTask = new Runnable() {
        @Override
        public void run() {
            // The map can still be null while the fragment has no map yet. The tick is then
            // skipped, but the task still reposts itself.
            GoogleMap googleMap = mapFragment.map;
            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
            // Reposting happens on every run, even with no map, so the 250 ms loop only stops when
            // the task is removed from handler.
            handler.postDelayed(this, 250);
        }
    };

    // Zooms the map out and schedules itself again every 250 ms
    public final Runnable zoomOutTask = new Runnable() {
        @Override
        public void run() {
            // Same null guard as zoomInTask, so holding the button before the map exists does no
            // harm.
            GoogleMap googleMap = mapFragment.map;
            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
            // Like zoomInTask, the loop ends only when this runnable is removed from handler's
            // queue.
            handler.postDelayed(this, 250);
        }
    };
}
