package lib.taxi.core.ui.controls;

/**
 * A button whose action runs on press and repeats while it is held.
 */
public interface PressControl extends VisibilityControl {
    void setOnPress(Runnable action);
}
