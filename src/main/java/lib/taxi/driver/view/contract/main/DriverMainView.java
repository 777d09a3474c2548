/*
 * Contract of the driver's main screen: it hands MainController a typed control for each widget,
 * reports whether the map is under user control, and pushes location updates.
 */
package lib.taxi.driver.view.contract.main;

import java.util.function.Consumer;

import lib.taxi.core.ui.controls.ButtonControl;
import lib.taxi.core.ui.controls.PanelControl;
import lib.taxi.core.ui.controls.PressControl;
import lib.taxi.core.ui.controls.ToggleControl;
import lib.taxi.core.ui.controls.ValueControl;
import lib.taxi.core.ui.controls.VisibilityControl;
import lib.taxi.core.ui.screen.Screen;
import lib.taxi.driver.domain.map.MapPoint;
import lib.taxi.driver.logic.toolbar.ToolbarPresenter;

public interface DriverMainView extends Screen {
    ToggleControl getStatusSwitch();

    ValueControl getScheduledNew();

    PanelControl getChannelsPanel();

    ValueControl getChannelsCount();

    ValueControl getChannelsList();

    /**
     * Panel holding the radius button; expanded while online and collapsed while offline.
     */
    PanelControl getWorkingRadiusButtonPanel();

    ButtonControl getWorkingRadiusButton();

    PressControl getWorkingRadiusPlus();

    PressControl getWorkingRadiusMinus();

    ValueControl getWorkingRadiusText();

    PanelControl getMapButtonsPanel();

    ToggleControl getHeatmapButton();

    ToggleControl getDriversButton();

    ToggleControl getTrafficButton();

    /**
     * Panel with the plus, minus and radius text; expanded only while MainController's radiusOpen
     * is set.
     */
    PanelControl getWorkingRadiusControls();

    ValueControl getCooldownTitle();

    ValueControl getCooldownTime();

    /**
     * Shown only while a cooldown has time left.
     */
    VisibilityControl getCooldownPanel();

    ButtonControl getSosButton();

    ValueControl getEarnedValueView();

    ValueControl getTotalDuration();

    ValueControl getTotalRides();

    ValueControl getTotalDistance();

    ValueControl getTotalEarned();

    ToggleControl getFutureOrdersSwitch();

    PanelControl getTotalInfoPanel();

    /**
     * MainController hides this on every bind.
     */
    VisibilityControl getToolbarProgress();

    ButtonControl getBackToTripButton();

    PanelControl getScheduledPanel();

    ToolbarPresenter getPresenter();

    /**
     * While this is false, each location update recentres the map.
     */
    boolean isMapInteractive();

    /**
     * The listener receives the driver's location point on each update.
     */
    void observeState(Consumer<MapPoint> listener);

    void showMessage(String message);
}
