/*
 * Drives the driver's main screen. The constructor wires the view's toggles and radius button to
 * edits of DriverData or radiusOpen, each followed by bind(), which repaints panels, map layers
 * and totals from DriverData and MainModel. The press controls change the radius through
 * bindRadius. start() posts bind to the window's decor view, and stop() removes it along with the
 * cooldown tick, which bindCooldown reschedules while a cooldown runs. Location updates from the
 * view are kept in me and drawn as the driver's marker.
 */
package lib.taxi.driver.logic.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import app.core.taxi.domain.driver.DriverData;
import core.common.ui.base.view.BaseMapFragment;
import lib.taxi.core.ui.controls.PanelControl.State;
import lib.taxi.core.ui.controls.ToggleControl;
import lib.taxi.core.ui.screen.PresenterOptions;
import lib.taxi.core.ui.screen.Screen;
import lib.taxi.driver.domain.map.MapPoint;
import lib.taxi.driver.view.contract.main.DriverMainView;
import sd.com.alfalih.khartoum.driver.R;

public class MainController implements Screen.Callback {
    private final AppCompatActivity activity;
    private final View root;
    private final DriverMainView view;
    private final MainModel model;
    private final DriverData data;
    private final BaseMapFragment map;
    /**
     * Both runnables are held in fields so that removeCallbacks finds the same instances that were
     * posted.
     */
    private final Runnable tick = this::bindCooldown;
    private final Runnable bindTask = this::bind;
    /**
     * Whether the working-radius controls are open; going offline clears it.
     */
    private boolean radiusOpen;
    private MapPoint me;

    public MainController(PresenterOptions options, MainModel model) {
        activity = options.activity();
        root = activity.getWindow().getDecorView();
        view = (DriverMainView) options.screen();
        this.model = model;
        data = model.data;
        map = (BaseMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        listen(view.getStatusSwitch(), on -> {
            data.online = on;
            // Going offline forces radiusOpen to false; going online leaves it as it was.
            radiusOpen &= on;
        });
        listen(view.getHeatmapButton(), on -> data.heatmap = on);
        listen(view.getDriversButton(), on -> data.drivers = on);
        listen(view.getTrafficButton(), on -> data.traffic = on);
        listen(view.getFutureOrdersSwitch(), on -> data.futureOrders = on);
        view.getWorkingRadiusButton().setOnClick(() -> {
            radiusOpen = !radiusOpen;
            bind();
        });
        // Each repeat changes the radius by one km, and MainModel clamps it to 1 through 20.
        view.getWorkingRadiusPlus().setOnPress(() -> bindRadius(1));
        view.getWorkingRadiusMinus().setOnPress(() -> bindRadius(-1));
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        view.getSosButton().setOnClick(() -> activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.main_emergency_number)))));
        view.getBackToTripButton().setOnClick(() -> activity.startActivity(new Intent(activity, DriverOnTheWayActivity.class)));
        // Each location update is stored and drawn at once, without a full bind.
        view.observeState(point -> {
            me = point;
            bindMe();
        });
    }

    @Override
    public void start() {
        root.post(bindTask);
    }

    @Override
    public void stop() {
        // Removing both pending runnables stops repaints and cooldown ticks while the screen is
        // paused.
        root.removeCallbacks(bindTask);
        root.removeCallbacks(tick);
    }

    /**
     * Each toggle edit writes its DriverData field and then repaints everything, which also sets
     * the toggle's checked state from the data.
     */
    private void listen(ToggleControl toggle, Consumer<Boolean> setter) {
        toggle.setListener(on -> {
            setter.accept(on);
            bind();
        });
    }

    private void bind() {
        // The online flag decides which panels expand: the radius button and totals when online,
        // the channels panel and the future-orders switch when offline.
        boolean online = data.online;
        view.getToolbarProgress().setVisible(false);
        view.getStatusSwitch().setChecked(online);
        view.getPresenter().setTitle(activity.getString(online ? R.string.main_online : R.string.main_offline));
        view.getWorkingRadiusButtonPanel().applyState(online ? State.EXPANDED : State.COLLAPSED);
        view.getWorkingRadiusControls().applyState(radiusOpen ? State.EXPANDED : State.COLLAPSED);
        view.getMapButtonsPanel().applyState(State.EXPANDED);
        view.getHeatmapButton().setChecked(data.heatmap);
        view.getDriversButton().setChecked(data.drivers);
        view.getTrafficButton().setChecked(data.traffic);
        // Each layer follows its flag: when the flag is cleared, every zone or nearby-driver point
        // is removed from the map by id.
        map.setTrafficEnabled(data.traffic);
        showPoints(data.heatmapZones, data.heatmap);
        showPoints(data.driversAround, data.drivers);
        view.getTotalInfoPanel().applyState(online ? State.EXPANDED : State.COLLAPSED);
        view.getTotalRides().setValue(model.finishedToday().size());
        view.getTotalDistance().setValue(model.totalDistance());
        view.getTotalDuration().setValue(model.totalDuration());
        String earned = model.totalEarned();
        view.getTotalEarned().setValue(earned);
        view.getEarnedValueView().setValue(earned);
        view.getChannelsPanel().applyState(online ? State.COLLAPSED : State.EXPANDED);
        view.getChannelsCount().setValue(data.channels.size());
        view.getChannelsList().setValue(String.join(", ", data.channels));
        view.getScheduledPanel().applyState(State.EXPANDED);
        view.getScheduledNew().setValue(model.newScheduled());
        view.getFutureOrdersSwitch().setChecked(data.futureOrders);
        view.getFutureOrdersSwitch().setVisible(!online);
        view.getBackToTripButton().setVisible(data.order != null);
        // These two run last. bindCooldown may schedule the next tick, and bindRadius(0) leaves an
        // in-range radius unchanged but refreshes its labels and the location marker.
        bindCooldown();
        bindRadius(0);
    }

    private void bindRadius(int delta) {
        model.changeRadius(delta);
        String radius = data.radius + " km";
        view.getWorkingRadiusButton().setValue(radius);
        view.getWorkingRadiusText().setValue(radius);
        bindMe();
    }

    private void showPoints(List<MapPoint> points, boolean visible) {
        for (MapPoint point : points) {
            if (visible) map.show(point);
            else map.remove(point.id);
        }
    }

    private void bindCooldown() {
        long left = model.cooldownLeft();
        // Rounds up to whole seconds: 61500 ms left gives 62 s, shown as 1:02. The panel hides
        // once no time is left.
        long seconds = (left + 999) / 1000;
        view.getCooldownPanel().setVisible(left > 0);
        view.getCooldownTitle().setValue(activity.getString(R.string.main_cooldown));
        view.getCooldownTime().setValue(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        // Removing first keeps at most one tick pending.
        root.removeCallbacks(tick);
        // The delay reaches the next whole-second boundary: 61500 ms left waits 500 ms, and 61000
        // ms left waits 1000 ms. With no time left, no tick is scheduled.
        if (left > 0) root.postDelayed(tick, (left - 1) % 1000 + 1);
    }

    private void bindMe() {
        // Nothing is drawn until the view has reported a location.
        if (me == null) return;
        boolean online = data.online;
        // Online, the marker uses the working-radius style with the radius in metres, so 5 km
        // gives 5000; offline it uses the plain location style with radius 0.
        map.show(new MapPoint(me.id, me.latitude, me.longitude, online ? "DRIVER_LOCATION_WORKING_RADIUS" : "MY_LOCATION",
                online ? data.radius * 1000 : 0, null));
        // The camera follows the driver only while the map is not interactive.
        if (!view.isMapInteractive()) map.moveTo(me.latitude, me.longitude);
    }
}
