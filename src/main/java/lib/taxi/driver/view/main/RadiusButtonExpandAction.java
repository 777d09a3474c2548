package lib.taxi.driver.view.main;

import android.view.View;

import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

public class RadiusButtonExpandAction extends PanelAction {
    public RadiusButtonExpandAction(AnimatedPanelView<?> panel, View scheduledContainer) {
        super(panel, State.EXPANDED, scheduledContainer);
    }
}
