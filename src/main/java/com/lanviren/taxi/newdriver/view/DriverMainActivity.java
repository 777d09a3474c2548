/*
 * Builds the driver's main map screen and exposes its widgets to a controller through the
 * DriverMainView getters. onCreate inflates the layout inside a side menu and toolbar frame, then
 * wraps each widget in a control object: text values, toggles, buttons, press buttons and animated
 * panels. Panels work out their own collapsed and expanded y positions from neighbouring views,
 * such as the status container, the scheduled container and the touch layout. In portrait,
 * follow-up panel actions are posted through runIfPortrait so that they run after layout. The
 * getters return the fields set in onCreate, so they give null until onCreate has run.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import lib.ext.views.ViewHelper;
import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.android.ui.controls.ButtonView;
import lib.taxi.android.ui.controls.PressButtonView;
import lib.taxi.android.ui.controls.TextValueView;
import lib.taxi.android.ui.controls.ToggleView;
import lib.taxi.android.ui.controls.VisibilityView;
import lib.taxi.android.ui.listeners.ClickListenerAdapter;
import lib.taxi.core.ui.controls.ButtonControl;
import lib.taxi.core.ui.controls.PanelControl;
import lib.taxi.core.ui.controls.PressControl;
import lib.taxi.core.ui.controls.ToggleControl;
import lib.taxi.core.ui.controls.ValueControl;
import lib.taxi.core.ui.controls.VisibilityControl;
import lib.taxi.core.ui.screen.PresenterOptions;
import lib.taxi.core.ui.screen.Screen;
import lib.taxi.driver.base.activity.ActivityPresenterOptions;
import lib.taxi.driver.base.activity.SideMenuActivity;
import lib.taxi.driver.base.activity.ToolbarController;
import lib.taxi.driver.base.utils.ActivityExtensions;
import lib.taxi.driver.base.utils.ViewExtensions;
import lib.taxi.driver.domain.map.MapPoint;
import lib.taxi.driver.logic.impl.DriverToolbarController;
import lib.taxi.driver.logic.main.MainController;
import lib.taxi.driver.logic.main.MainModel;
import lib.taxi.driver.logic.toolbar.ToolbarPresenter;
import lib.taxi.driver.view.contract.main.DriverMainView;
import lib.taxi.driver.view.main.CardsLayoutAction;
import lib.taxi.driver.view.main.ChannelsCollapseAction;
import lib.taxi.driver.view.main.ChannelsExpandAction;
import lib.taxi.driver.view.main.DriversClickAction;
import lib.taxi.driver.view.main.HeatmapClickAction;
import lib.taxi.driver.view.main.LegacyPressButton;
import lib.taxi.driver.view.main.OnLayoutRunnable;
import lib.taxi.driver.view.main.RadiusButtonExpandAction;
import lib.taxi.driver.view.main.RadiusControlsCollapseAction;
import lib.taxi.driver.view.main.RadiusControlsExpandAction;
import lib.taxi.driver.view.main.RadiusControlsHideAction;
import lib.taxi.driver.view.main.StatusCheckedChangeListener;
import lib.taxi.driver.view.main.StatusSwitchOffClickListener;
import lib.taxi.driver.view.main.StatusSwitchOnClickListener;
import lib.taxi.driver.view.main.TotalInfoCollapseAction;
import lib.taxi.driver.view.main.TotalInfoExpandAction;
import lib.taxi.driver.view.main.TotalInfoHideAction;
import lib.taxi.driver.view.main.TrafficClickAction;

import java.util.function.Consumer;

import sd.com.alfalih.khartoum.driver.R;

/**
 * Each control is kept in a public field that onCreate assigns. Most getters below return these
 * fields directly; the earned value view is built on each call.
 */
public class DriverMainActivity extends SideMenuActivity<MainController, MainModel, Screen.Callback> implements DriverMainView {
    /**
     * Taken from the fragment manager in onCreate and cast to DriverMapFragment. observeState
     * forwards to it, so a different fragment type under map_fragment would fail at that cast.
     */
    public DriverMapFragment mapFragment;
    /**
     * Used both as a y reference for the working radius panels and as the view whose message queue
     * receives the posted layout actions.
     */
    public View touchLayout;
    public PanelControl totalInfoPanel;
    public VisibilityControl toolbarProgress;
    public ValueControl cooldownTitle;
    public ValueControl cooldownTime;
    public ValueControl totalDuration;
    public ValueControl totalRides;
    public ValueControl totalDistance;
    public ValueControl totalEarned;
    public PanelControl scheduledPanel;
    public ValueControl scheduledNew;
    public ToggleControl futureOrdersSwitch;
    public PanelControl channelsPanel;
    public ValueControl channelsCount;
    public ValueControl channelsList;
    public PanelControl workingRadiusButtonPanel;
    public PressControl workingRadiusPlus;
    public PressControl workingRadiusMinus;
    public ToggleControl trafficButton;
    public ToggleControl driversButton;
    public ToggleControl heatmapButton;
    public ButtonControl workingRadiusButton;
    /**
     * True only between onStart and onStop. The landscape working radius controls pass it to
     * ViewExtensions.setVisibleAnimated.
     */
    public boolean started;
    public ButtonControl backToTripButton;
    public ButtonControl sosButton;
    /**
     * Read once from resources in onCreate, in milliseconds. It serves as each animated panel's
     * duration and as the delay before the landscape radius controls are hidden.
     */
    public int animationDuration;
    public ValueControl workingRadiusText;
    public AnimatedPanelView mapButtonsPanel;
    public PanelControl workingRadiusControls;
    public VisibilityControl cooldownPanel;
    public ToggleControl statusSwitch;
    public View sosView;
    /**
     * Pixel gap that the panel y formulas add or subtract, so panels stay one margin away from
     * their anchors.
     */
    public int marginView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first so the activity is set up before the content view and
        // support action bar are set.
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The main layout is nested inside the side menu and toolbar frame, so all findViewById
        // calls below search that combined tree.
        setContentView(ActivityExtensions.inflateWithSideMenuAndToolbar(layoutInflater,
                R.layout.activity_side_menu_toolbar_frame, R.layout.driver_main));
        animationDuration = getResources().getInteger(R.integer.expand_animation_duration);
        touchLayout = findViewById(R.id.map_touch_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Only when the layout has a toolbar does it become the support action bar. The title
            // is hidden because the toolbar shows its own content.
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 23 the content is drawn behind the status bar.
        if (sdkInt >= Build.VERSION_CODES.M) {
            // Draw the layout under the status bar and push the drawer content below it
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0
            // when it is not found, and then no top padding is added.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
            ((FrameLayout) findViewById(R.id.side_menu_drawer)).setPadding(0, statusBarHeight, 0, 0);
        }
        // Every control below must be created after setContentView, because each one looks up its
        // view by id in the inflated tree.
        toolbarProgress = new VisibilityView<>(this, R.id.toolbarProgressBar);

        // The toolbar controller is stored in the inherited presenter field. getPresenter casts it
        // to ToolbarPresenter, and getEarnedValueView reads its textDrawable.
        presenter = new DriverToolbarController(this);

        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        ImageView locationView = findViewById(R.id.main_my_location);
        // The my-location image is handed to the map fragment, which owns its behaviour from here
        // on.
        mapFragment.setMyLocationButton(locationView);

        marginView = getResources().getDimensionPixelSize(R.dimen.margin_view);

        View statusContainer = findViewById(R.id.main_status_container);
        // Raised above its siblings so the map and panels drawn later cannot cover the status bar
        // area.
        statusContainer.bringToFront();

        SwitchCompat statusSwitchView = findViewById(R.id.main_status_switch);
        // Wraps the status SwitchCompat. The anonymous class keeps its own checked-change listener
        // so that updateView can detach it and attach it again.
        statusSwitch = new ToggleView<SwitchCompat>(statusSwitchView) {
            public CompoundButton.OnCheckedChangeListener checkedListener;

            @SuppressWarnings("deprecation")
            @Override
            public void updateView() {
                Resources resources = getResources();
                int color;
                // checked picks the colour used for both the container and its card: primary
                // colour when on, black when off.
                if (checked) {
                    // The one-argument getColor is used below API 23 because the themed
                    // two-argument form only exists from API 23 on. That is why the deprecation
                    // warning is suppressed.
                    color = sdkInt < Build.VERSION_CODES.M
                            ? resources.getColor(R.color.primary_color) : resources.getColor(R.color.primary_color, null);
                } else {
                    color = sdkInt < Build.VERSION_CODES.M
                            ? resources.getColor(R.color.black) : resources.getColor(R.color.black, null);
                }
                statusContainer.setBackgroundColor(color);
                CardView statusContainerCard = findViewById(R.id.main_status_container_card);
                // The card is optional in the layout, so a null lookup simply skips its colour.
                if (statusContainerCard != null) statusContainerCard.setCardBackgroundColor(color);
                // SwitchCompat fires its checked-change listener on setChecked. Detaching the
                // listener first keeps a programmatic sync from looping back to the controller as
                // if the user had toggled. If setListener was never called, checkedListener is
                // null and no listener gets attached.
                view.setOnCheckedChangeListener(null);
                view.setChecked(checked);
                view.setOnCheckedChangeListener(checkedListener);

                // sosView is assigned near the end of onCreate, so this part needs updateView to
                // run only after that.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sosView.getLayoutParams();
                int anchorId = checked ? R.id.main_working_radius_button_container : R.id.main_channels_container;
                // RelativeLayout keeps one rule per verb, so this ABOVE replaces the previous
                // anchor. When online, the SOS view sits above the working radius button with the
                // main padding; when offline, it sits above the channels container with the large
                // padding.
                params.addRule(RelativeLayout.ABOVE, anchorId);
                params.bottomMargin = getResources().getDimensionPixelSize(checked ? R.dimen.padding_main : R.dimen.padding_large);
                sosView.setLayoutParams(params);
            }

            @Override
            public void setListener(Consumer<Boolean> listener) {
                // The listener is stored in the inherited field and wrapped in
                // StatusCheckedChangeListener, which receives both this control and the listener.
                // Keeping the wrapper in checkedListener lets updateView attach it again.
                this.listener = listener;
                checkedListener = new StatusCheckedChangeListener(this, listener);
                view.setOnCheckedChangeListener(checkedListener);
            }
        };
        // Separate off and on tap targets each get a click listener built around the same switch
        // view.
        findViewById(R.id.main_status_switch_off).setOnClickListener(new StatusSwitchOffClickListener(statusSwitchView));
        findViewById(R.id.main_status_switch_on).setOnClickListener(new StatusSwitchOnClickListener(statusSwitchView));

        backToTripButton = new ButtonView<>(this, R.id.main_back_to_trip_button);

        View cooldownContainer = findViewById(R.id.main_cooldown_container);
        cooldownPanel = new VisibilityView<>(cooldownContainer);
        cooldownTitle = new TextValueView<>(this, R.id.cooldown_title);
        cooldownTime = new TextValueView<>(this, R.id.cooldown_time);

        View totalInfoContainer = findViewById(R.id.main_total_info_container);
        // The total info panel is animatable only in portrait, judged once at creation time.
        totalInfoPanel = new AnimatedPanelView<View>(totalInfoContainer, isPortrait(), animationDuration) {
            @Override
            public float getCollapsedY() {
                // The panel tucks partly under the status container. For example, with the status
                // bottom at 200 px and a panel height of 100, the collapsed y is 160 when the
                // cooldown container is visible (0.4 of the height hidden) and 130 otherwise (0.7
                // hidden).
                return statusContainer.getBottom() - view.getHeight() * (cooldownContainer.getVisibility() == View.VISIBLE ? 0.4f : 0.7f);
            }

            @Override
            public float getExpandedY() {
                // When expanded, the panel sits one margin below the status container.
                return statusContainer.getBottom() + marginView;
            }

            @Override
            public void setVisible(boolean visible) {
                ViewHelper.setVisible(view, visible);
                if (!visible) {
                    // Hiding the panel in portrait also posts TotalInfoHideAction, given this
                    // panel and the status container.
                    runIfPortrait(DriverMainActivity.this, statusContainer, new TotalInfoHideAction(this, statusContainer));
                }
            }

            @Override
            public void collapse() {
                // In landscape, collapse and expand do nothing at all, so the panel keeps its
                // current position.
                if (isPortrait()) {
                    super.collapse();
                    runIfPortrait(DriverMainActivity.this, view, new TotalInfoCollapseAction(this));
                }
            }

            @Override
            public void expand() {
                if (isPortrait()) {
                    super.expand();
                    runIfPortrait(DriverMainActivity.this, view, new TotalInfoExpandAction(this));
                }
            }
        };
        totalDuration = new TextValueView<>(this, R.id.main_total_duration);
        totalRides = new TextValueView<>(this, R.id.main_total_rides);
        totalDistance = new TextValueView<>(this, R.id.main_total_distance);
        totalEarned = new TextValueView<>(this, R.id.main_total_earned);

        View scheduledContainer = findViewById(R.id.main_scheduled_container);
        // Not animated, with a zero duration. applyState is overridden to do nothing, so panel
        // state changes never move or hide this container. Its y is still read by other panels as
        // an anchor.
        scheduledPanel = new AnimatedPanelView<View>(scheduledContainer, false, 0L) {
            @Override
            public void applyState(PanelControl.State state) {
                // Do nothing
            }
        };
        scheduledNew = new TextValueView<>(this, R.id.main_scheduled_new);
        futureOrdersSwitch = new ToggleView<View>(this, R.id.main_get_future_orders_when_offline) {
            @Override
            public void updateView() {
                // The future-orders toggle shows its state only through a green or gray circle
                // background.
                view.setBackgroundResource(checked
                        ? R.drawable.circle_green
                        : R.drawable.circle_gray);
            }
        };

        View channelsContainer = findViewById(R.id.main_channels_container);
        channelsPanel = new AnimatedPanelView<View>(channelsContainer, isPortrait(), animationDuration) {
            @Override
            public float getCollapsedY() {
                // Both positions overlap the scheduled container. With its top at 1000 px and a
                // channels height of 50, the collapsed y is 990 (0.2 of the height overlapping)
                // and the expanded y is 970 (0.6 overlapping).
                return scheduledContainer.getTop() - view.getHeight() * 0.2f;
            }

            @Override
            public float getExpandedY() {
                return scheduledContainer.getTop() - view.getHeight() * 0.6f;
            }

            @Override
            public void collapse() {
                if (isPortrait()) {
                    super.collapse();
                    runIfPortrait(DriverMainActivity.this, view, new ChannelsCollapseAction(this));
                }
            }

            @Override
            public void expand() {
                if (isPortrait()) {
                    super.expand();
                    runIfPortrait(DriverMainActivity.this, view, new ChannelsExpandAction(this));
                }
            }
        };
        channelsCount = new TextValueView<>(this, R.id.main_channels_count);
        channelsList = new TextValueView<>(this, R.id.main_channels_list);

        // Created non-animatable. Its y formulas switch anchor by orientation: the scheduled
        // container in portrait, the touch layout bottom in landscape.
        workingRadiusButtonPanel = new AnimatedPanelView<View>(this, R.id.main_working_radius_button_container, false, animationDuration) {
            @Override
            public float getCollapsedY() {
                // In portrait with the scheduled top at 1000 px and a margin of 16, the collapsed
                // y is 1016, just below that top edge.
                return isPortrait() ? scheduledContainer.getTop() + marginView : touchLayout.getBottom();
            }

            @Override
            public float getExpandedY() {
                // Expanded means one margin above the anchor. In portrait, with the scheduled top
                // at 1000, a height of 80 and a margin of 16, that gives 1000 - 80 - 16 = 904.
                return (isPortrait() ? scheduledContainer.getTop() - view.getHeight() : touchLayout.getBottom() - view.getHeight()) - marginView;
            }

            @Override
            public void expand() {
                super.expand();
                // Unlike the collapse path, expanding also posts RadiusButtonExpandAction in
                // portrait, with the scheduled container as context.
                runIfPortrait(DriverMainActivity.this, view, new RadiusButtonExpandAction(this, scheduledContainer));
            }
        };

        TextView hintView = findViewById(R.id.main_working_radius_button_hint);
        // The button's value text goes to the separate hint TextView rather than to the button
        // view itself.
        workingRadiusButton = new ButtonView<View>(this, R.id.main_working_radius_button) {
            @Override
            public void setValue(String string) {
                hintView.setText(string);
            }
        };

        mapButtonsPanel = new AnimatedPanelView<View>(
                this,
                R.id.main_mapButtons_container,
                false,
                animationDuration) {
            @Override
            public float getCollapsedY() {
                return scheduledContainer.getTop() + marginView;
            }

            @Override
            public float getExpandedY() {
                return scheduledContainer.getTop() - view.getHeight() - marginView;
            }
        };
        // animatable is set after construction, so in landscape the map buttons panel keeps its
        // animatable flag set to false.
        mapButtonsPanel.animatable = isPortrait();

        View heatmapView = findViewById(R.id.main_show_heatmap_button);
        // The heatmap, drivers and traffic toggles keep the consumer in the inherited field. The
        // click listener is a ClickListenerAdapter wrapping an action that is given this control,
        // not the consumer.
        heatmapButton = new ToggleView<View>(this, R.id.main_show_heatmap_button) {
            @Override
            public void setListener(Consumer<Boolean> listener) {
                this.listener = listener;
                heatmapView.setOnClickListener(new ClickListenerAdapter
                        (new HeatmapClickAction(this)));
            }

            @Override
            public void setVisible(boolean visible) {
                ViewHelper.setVisible(view, visible);
                // Visibility is applied twice, through ViewHelper on the control's view and
                // directly on the view looked up by the same id, using GONE when hidden.
                heatmapView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void updateView() {
                ((ImageView) view).setImageResource(checked
                        ? R.drawable.ic_heatmap_on
                        : R.drawable.ic_heatmap_off);
            }
        };
        View driversView = findViewById(R.id.main_show_drivers_button);
        driversButton = new ToggleView<View>(this, R.id.main_show_drivers_button) {
            @Override
            public void setListener(Consumer<Boolean> listener) {
                this.listener = listener;
                driversView.setOnClickListener(new ClickListenerAdapter
                        (new DriversClickAction(this)));
            }

            @Override
            public void setVisible(boolean visible) {
                ViewHelper.setVisible(view, visible);
                driversView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void updateView() {
                ((ImageView) view).setImageResource(checked
                        ? R.drawable.ic_cars_on
                        : R.drawable.ic_cars_off);
            }
        };
        trafficButton = new ToggleView<View>(this, R.id.main_traffic_button) {
            @Override
            public void setListener(Consumer<Boolean> listener) {
                this.listener = listener;
                // The traffic button is looked up again by id each time a listener is set, instead
                // of being captured once like the heatmap and drivers views.
                DriverMainActivity.this.findViewById(R.id.main_traffic_button)
                        .setOnClickListener(new ClickListenerAdapter(new TrafficClickAction(this)));
            }

            @Override
            public void updateView() {
                ((ImageView) view).setImageResource(checked
                        ? R.drawable.ic_traffic_on
                        : R.drawable.ic_traffic_off);
            }
        };
        View workingRadiusControlsContainer = findViewById(R.id.main_working_radius_controls_container);
        // The working radius controls behave differently by orientation. Portrait positions and
        // collapse actions go through posted actions, while landscape uses plain visibility
        // changes.
        workingRadiusControls = new AnimatedPanelView<View>(workingRadiusControlsContainer, isPortrait(), animationDuration) {
            @Override
            public float getCollapsedY() {
                // In portrait the collapsed y is the touch layout's bottom, which puts the panel
                // below the map area. In landscape it is the panel's own bottom.
                return (isPortrait() ? touchLayout : view).getBottom();
            }

            @Override
            public float getExpandedY() {
                // The expanded y is the view's laid-out top, so expanding returns it to its layout
                // position.
                return view.getTop();
            }

            @Override
            public void expand() {
                super.expand();
                if (isPortrait()) {
                    runIfPortrait(DriverMainActivity.this, view, new RadiusControlsExpandAction(this));
                } else {
                    // In landscape, expanding only makes the view visible again, undoing the
                    // delayed hide done by collapse.
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void collapse() {
                super.collapse();
                if (isPortrait()) {
                    // In portrait, the collapse action is skipped while the channels container is
                    // visible.
                    if (channelsContainer.getVisibility() != View.VISIBLE) {
                        runIfPortrait(DriverMainActivity.this, view, new RadiusControlsCollapseAction(this, scheduledContainer));
                    }
                } else {
                    // The landscape hide is delayed by one animation duration, so collapse can
                    // finish before RadiusControlsHideAction runs.
                    view.postDelayed(new RadiusControlsHideAction(this), animationDuration);
                }
            }

            @Override
            public void setVisible(boolean visible) {
                if (isPortrait()) {
                    // Before a portrait show, the view jumps instantly (duration 0) to its
                    // collapsed y. It therefore appears in the collapsed spot rather than wherever
                    // it last was.
                    if (visible) view.animate().y(getCollapsedY()).setDuration(0L).start();
                    ViewHelper.setVisible(view, visible);
                } else {
                    ViewExtensions.setVisibleAnimated(view, visible, started, animationDuration);
                }
            }
        };
        workingRadiusText = new TextValueView<>(this, R.id.main_working_radius_text_view);
        // Below API 21, LegacyPressButton is used instead of PressButtonView for both plus and
        // minus; it takes the activity twice.
        workingRadiusPlus = sdkInt >= Build.VERSION_CODES.LOLLIPOP
                ? new PressButtonView<>(this, R.id.main_working_radius_plus_button)
                : new LegacyPressButton(this, this, R.id.main_working_radius_plus_button);
        workingRadiusMinus = sdkInt >= Build.VERSION_CODES.LOLLIPOP
                ? new PressButtonView<>(this, R.id.main_working_radius_minus_button)
                : new LegacyPressButton(this, this, R.id.main_working_radius_minus_button);
        sosView = findViewById(R.id.sos_round_view);
        sosButton = new ButtonView<>(sosView);

        // In landscape only, CardsLayoutAction is posted on the touch layout with the cards
        // container, so it runs from the message queue after the current onCreate pass.
        if (!isPortrait()) {
            View cardsContainer = findViewById(R.id.main_cards_container);
            touchLayout.post(new CardsLayoutAction(this, cardsContainer));
        }
    }

    public final boolean isPortrait() {
        // Landscape, square and undefined all count as not portrait.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean isMapInteractive() {
        // Always reports the map as interactive, whatever the state.
        return true;
    }

    @Override
    public void observeState(Consumer<MapPoint> listener) {
        mapFragment.observeState(listener);
    }

    @Override
    public PresenterOptions createPresenterOptions() {
        // Options are built from this activity, passed twice, together with the inherited screen
        // id.
        return new ActivityPresenterOptions(this, this, getScreenId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, so the flag turns true only once the base activity has started.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared after super.onStop, so animated visibility calls made after this point receive
        // false.
        started = false;
    }

    @Override
    public ToggleControl getStatusSwitch() {
        return statusSwitch;
    }

    @Override
    public ValueControl getScheduledNew() {
        return scheduledNew;
    }

    @Override
    public PanelControl getChannelsPanel() {
        return channelsPanel;
    }

    @Override
    public ValueControl getChannelsCount() {
        return channelsCount;
    }

    @Override
    public ValueControl getChannelsList() {
        return channelsList;
    }

    @Override
    public PanelControl getWorkingRadiusButtonPanel() {
        return workingRadiusButtonPanel;
    }

    @Override
    public ButtonControl getWorkingRadiusButton() {
        return workingRadiusButton;
    }

    @Override
    public PressControl getWorkingRadiusPlus() {
        return workingRadiusPlus;
    }

    @Override
    public PressControl getWorkingRadiusMinus() {
        return workingRadiusMinus;
    }

    @Override
    public ValueControl getWorkingRadiusText() {
        return workingRadiusText;
    }

    @Override
    public PanelControl getMapButtonsPanel() {
        return mapButtonsPanel;
    }

    @Override
    public ToggleControl getHeatmapButton() {
        return heatmapButton;
    }

    @Override
    public ToggleControl getDriversButton() {
        return driversButton;
    }

    @Override
    public ToggleControl getTrafficButton() {
        return trafficButton;
    }

    @Override
    public PanelControl getWorkingRadiusControls() {
        return workingRadiusControls;
    }

    @Override
    public ValueControl getCooldownTitle() {
        return cooldownTitle;
    }

    @Override
    public ValueControl getCooldownTime() {
        return cooldownTime;
    }

    @Override
    public VisibilityControl getCooldownPanel() {
        return cooldownPanel;
    }

    @Override
    public ButtonControl getSosButton() {
        return sosButton;
    }

    @Override
    public ValueControl getEarnedValueView() {
        // A new adapter is returned on every call. It ignores enabled and visible and only
        // forwards values to the toolbar's text drawable.
        return new ValueControl() {
            @Override
            public void setEnabled(boolean enabled) {
                // Do nothing
            }

            @Override
            public void setVisible(boolean visible) {
                // Do nothing
            }

            @Override
            public void setValue(Object value) {
                // The value must be a String: any other type throws ClassCastException, while null
                // is stored as null text.
                String string = (String) value;
                ToolbarController.TextDrawable textDrawable = DriverMainActivity.this.presenter.textDrawable;
                textDrawable.text = string;
                // invalidateSelf asks the drawable's host to redraw, so the new earned text
                // appears in the toolbar without a layout change.
                textDrawable.invalidateSelf();
            }
        };
    }

    @Override
    public ValueControl getTotalDuration() {
        return totalDuration;
    }

    @Override
    public ValueControl getTotalRides() {
        return totalRides;
    }

    @Override
    public ValueControl getTotalDistance() {
        return totalDistance;
    }

    @Override
    public ValueControl getTotalEarned() {
        return totalEarned;
    }

    @Override
    public ToggleControl getFutureOrdersSwitch() {
        return futureOrdersSwitch;
    }

    @Override
    public PanelControl getTotalInfoPanel() {
        return totalInfoPanel;
    }

    @Override
    public VisibilityControl getToolbarProgress() {
        return toolbarProgress;
    }

    @Override
    public ButtonControl getBackToTripButton() {
        return backToTripButton;
    }

    @Override
    public void showMessage(String message) {
        ActivityExtensions.showMessage(this, message);
    }

    @Override
    public ToolbarPresenter getPresenter() {
        // Casts the stored presenter, which onCreate sets to DriverToolbarController. Calling this
        // before onCreate returns null.
        return (ToolbarPresenter) presenter;
    }

    @Override
    public PanelControl getScheduledPanel() {
        return scheduledPanel;
    }

    // Runs the action once the view has been laid out, only in portrait orientation
    public static void runIfPortrait(DriverMainActivity driverMainActivity, View view, Runnable runnable) {
        // In landscape this does nothing, so the portrait-only follow-up actions are dropped.
        if (driverMainActivity.isPortrait()) {
            // Posts to touchLayout's queue, whichever view is passed. The given view and runnable
            // are wrapped together in OnLayoutRunnable.
            driverMainActivity.touchLayout.post(new OnLayoutRunnable(view, runnable));
        }
    }
}
