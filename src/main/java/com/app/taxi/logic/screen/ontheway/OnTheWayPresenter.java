/*
 * Drives the driver's on-the-way screen for the current order. The constructor wires each button
 * to the model and the router. bind() pushes the whole order state into the widgets, diffs the
 * address list and asks the map to redraw. tick() then refreshes the clock, distance and fare
 * every second on a handler until stop(). The activity lifecycle calls start() and stop(), and
 * each action that leaves the screen stops the ticking first.
 */
package com.app.taxi.logic.screen.ontheway;

import android.os.Handler;

import com.app.core.presentation.widget.StateTextWidget.State;
import com.app.core.presentation.widget.TextWidget;
import com.app.core.util.Pair;
import com.app.taxi.driver.contract.screen.DriverOnTheWayScreen;
import com.app.taxi.logic.model.DriverOnTheWayModel;
import com.app.taxi.logic.model.DriverOnTheWayRouter;
import com.app.taxi.ui.activity.BaseScreenActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.core.client.data.order.Order.Status;

public class OnTheWayPresenter implements DriverOnTheWayScreen.Presenter {
    private final DriverOnTheWayScreen screen;
    private final BaseScreenActivity<?, ?, ?> activity;
    private final DriverData data;
    private final DriverOnTheWayModel model;
    private final DriverOnTheWayRouter router;
    private final Handler handler = new Handler();
    /**
     * Snapshot of the rows last sent to the screen; bindAddresses compares against it by
     * reference.
     */
    private List<Address> shown = Collections.emptyList();
    /**
     * Index of the highlighted row in that snapshot.
     */
    private int shownCurrent;
    /**
     * Last visibility given to the navigate button; null means unknown, which forces the next bind
     * to set it.
     */
    private Boolean navShown;

    public OnTheWayPresenter(DriverOnTheWayScreen screen, BaseScreenActivity<?, ?, ?> activity, DriverContext context) {
        this.screen = screen;
        this.activity = activity;
        data = context.getData();
        model = new DriverOnTheWayModel(context);
        router = new DriverOnTheWayRouter(activity);
        screen.getSwipeButton().setOnClick(() -> {
            // Each swipe advances one status while the order is before FINISHED; reaching FINISHED
            // or a later status leaves for payment, and otherwise the screen rebinds.
            if (model.order().status.compareTo(Status.FINISHED) < 0) model.advance(System.currentTimeMillis());
            if (model.order().status.compareTo(Status.FINISHED) >= 0) {
                stop();
                router.openPayment();
            } else {
                bind();
            }
        });
        screen.getCancelButton().setOnClick(() -> {
            // Stopping first keeps a queued tick from reading the order that cancel() clears.
            stop();
            model.cancel();
            router.backToMain();
        });
        // Both contact actions share the missing-phone check in contact().
        screen.getCallButton().setOnClick(() -> contact(router::call));
        screen.getMessageButton().setOnClick(() -> contact(router::message));
        screen.getNavigateButton().setOnClick(() -> router.navigate(model.currentAddress()));
        screen.getSosButton().setOnClick(() -> router.call(activity.getString(R.string.main_emergency_number)));
        screen.getAddressContainer().setOnClick(() -> {
            // Flips between showing all addresses and showing only the current one; only the list
            // is rebound.
            data.allAddresses = !data.allAddresses;
            bindAddresses();
        });
        screen.getTrafficButton().setOnChangeListener(on -> {
            // The flag is kept in the shared driver data, and bind() then reapplies it to the
            // toggle and redraws the map.
            data.traffic = on;
            bind();
        });
    }

    @Override
    public void start() {
        // Reset so that the first bind after a restart always sets the navigate button.
        navShown = null;
        bind();
    }

    @Override
    public void stop() {
        // Drops the pending tick, which is the only thing this handler posts.
        handler.removeCallbacksAndMessages(null);
    }

    private void contact(Consumer<String> action) {
        String phone = model.order().passengerPhone;
        if (phone == null) {
            screen.showToast(activity.getString(R.string.otw_no_phone));
        } else {
            action.accept(phone);
        }
    }

    private void bind() {
        Order order = model.order();
        // Clamps the status ordinal to 0, 1 or 2 to pick from the title, status and swipe string
        // arrays; every status from ordinal 2 on uses the third entry.
        int step = Math.min(order.status.ordinal(), 2);
        boolean onBoard = step == 2;
        screen.getTitleView().setValue(activity.getResources().getStringArray(R.array.otw_titles)[step]);
        screen.getStatusView().setValue(activity.getResources().getStringArray(R.array.otw_status)[step]);
        screen.getSwipeButton().setValue(activity.getResources().getStringArray(R.array.otw_swipe)[step]);
        screen.getSwipeIndicator().setChecked(step < 2);
        // %tR formats the pickup time in milliseconds as a 24-hour hours:minutes time.
        screen.getPickupTimeView().setValue(String.format(Locale.US, "%tR", order.pickupTime));
        // A pickup time of 0 means there is none, so the label stays hidden.
        screen.getPickupTimeView().setVisible(!onBoard && order.pickupTime > 0);
        screen.getPassengerInfoContainer().setVisible(!onBoard);
        screen.getPassengerName().setValue(order.passengerName);
        screen.getPassengerInfoPhoto().setImageUri(order.passengerPhoto);
        screen.getPassengerPhoto().setImageUri(order.passengerPhoto);
        show(screen.getPassengerMessage(), order.message);
        screen.getMessageText().setValue(order.message);
        screen.getMessageContainer().setVisible(onBoard && order.message != null);
        show(screen.getWarningView(), order.warning);
        screen.getCancelButton().setVisible(!onBoard);
        boolean nav = order.status != Status.ARRIVED;
        // The visibility is set only when it changes, not again on every bind.
        if (!Boolean.valueOf(nav).equals(navShown)) screen.getNavigateButton().setVisible(navShown = nav);
        screen.getTrafficButton().setChecked(data.traffic);
        screen.getDistanceView().setVisible(onBoard);
        screen.getMoneyView().setVisible(onBoard);
        screen.getTaximeterContainer().setVisible(true);
        screen.getProgressBar().setVisible(false);
        screen.getRightButton().setVisible(false);
        bindAddresses();
        activity.mapController.update();
        // Restarts the one-second tick chain, so the clock updates at once.
        tick();
    }

    private static void show(TextWidget widget, String value) {
        widget.setValue(value);
        // A null value hides the widget.
        widget.setVisible(value != null);
    }

    private void tick() {
        // Clearing the queued ticks first keeps a single chain running, however often bind() is
        // called.
        stop();
        Order order = model.order();
        // Once the order is finished, the clock freezes at its finish time.
        long now = order.finishTime != 0 ? order.finishTime : System.currentTimeMillis();
        boolean onBoard = order.status.compareTo(Status.IN_TRIP) >= 0;
        // Before boarding the clock counts to or from the pickup time, and abs keeps the count
        // positive: 90 s before pickup shows 1:30, and 90 s after pickup also shows 1:30.
        long from = onBoard ? order.startTime : order.pickupTime, seconds = Math.abs(now - from) / 1000;
        show(screen.getTimeView(), from > 0 ? String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60) : null);
        // LATE applies only while the order is ACCEPTED and its pickup time has already passed.
        screen.getTimeView().setState(order.status == Status.ACCEPTED && order.pickupTime > 0 && now > order.pickupTime ? State.LATE : State.NORMAL);
        if (onBoard) {
            // Distance is kept in metres: 2500 shows as 2.5 km.
            screen.getDistanceView().setValue(String.format(Locale.US, "%.1f km", order.distance / 1000.0));
            // Fare so far, priced at now, which is the finish time once the order is finished.
            screen.getMoneyView().setValue(model.cost(now).toString());
        }
        handler.postDelayed(this::tick, 1000);
    }

    /**
     * Tells the screen the smallest change between the old snapshot and the new rows. A shrink
     * reloads everything. Otherwise each old position whose address object changed becomes a
     * one-row change, each position that only gained or lost the highlight is redrawn, and new
     * rows are inserted after the old ones. Example: one row shows the current address, index 1 of
     * 3, and then the flag turns on; row 0 changed from that address to the pickup, which gives
     * change (0,1) and insert (1,2).
     */
    private void bindAddresses() {
        List<Address> rows = model.shownAddresses();
        int current = model.shownCurrent(), n = shown.size();
        if (rows.size() < n) {
            screen.refreshAddresses();
        } else {
            List<Pair<Integer, Integer>> changed = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // Compared by reference, so an equal but new address object still counts as
                // changed.
                if (rows.get(i) != shown.get(i)) {
                    changed.add(new Pair<>(i, 1));
                } else if ((i == current) != (i == shownCurrent)) {
                    screen.onAddressChanged(i);
                }
            }
            // Called even when the list is empty.
            screen.changeAddressRanges(changed);
            if (rows.size() > n) {
                screen.insertAddressRanges(Collections.singletonList(new Pair<>(n, rows.size() - n)));
            }
        }
        // Copied, so later edits to the order's list do not alter what the next diff compares
        // against.
        shown = new ArrayList<>(rows);
        shownCurrent = current;
    }
}
