/*
 * Visible control that takes an action to run on press.
 */
package lib.taxi.core.ui.controls;

public interface PressControl extends VisibilityControl {
    void setOnPress(Runnable action);
}
