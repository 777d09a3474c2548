package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;
import lib.taxi.core.ui.controls.PanelControl.State;

public class TotalInfoExpandAction extends PanelAction {
    public TotalInfoExpandAction(AnimatedPanelView<?> panel) {
        super(panel, State.EXPANDED, null);
    }
}
