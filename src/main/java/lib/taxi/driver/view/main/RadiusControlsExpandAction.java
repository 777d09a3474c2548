package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

public class RadiusControlsExpandAction extends PanelAction {
    public RadiusControlsExpandAction(AnimatedPanelView<?> panel) {
        super(panel, State.EXPANDED, null);
    }
}
