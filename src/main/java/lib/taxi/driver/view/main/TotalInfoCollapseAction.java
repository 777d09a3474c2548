/*
 * Runnable that moves the given panel to the collapsed y position the panel itself reports, each
 * time it runs.
 */
package lib.taxi.driver.view.main;

import lib.taxi.android.ui.controls.AnimatedPanelView;

public record TotalInfoCollapseAction(AnimatedPanelView<?> panel) implements Runnable {
    @Override
    public void run() {
        panel.move(panel.getCollapsedY());
    }
}
