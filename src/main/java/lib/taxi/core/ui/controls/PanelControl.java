/*
 * Panel moved among hidden, collapsed and expanded states through applyState.
 */
package lib.taxi.core.ui.controls;

public interface PanelControl {
    enum State {HIDDEN, COLLAPSED, EXPANDED}

    void applyState(State state);
}
