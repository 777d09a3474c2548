package lib.taxi.driver.view.main;

import android.view.View;

import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

public class TotalInfoHideAction extends PanelAction {
    public TotalInfoHideAction(AnimatedPanelView<?> panel, View statusContainer) {
        super(panel, State.HIDDEN, statusContainer);
    }
}
