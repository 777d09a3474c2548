package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

public class TotalInfoCollapseAction extends PanelAction {
    public TotalInfoCollapseAction(AnimatedPanelView<?> panel) {
        super(panel, State.COLLAPSED, null);
    }
}
