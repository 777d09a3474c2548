package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

public class RadiusControlsHideAction extends PanelAction {
    public RadiusControlsHideAction(AnimatedPanelView<?> panel) {
        super(panel, State.HIDDEN, null);
    }
}
