/*
 * Control with visibility, settable text and one click action.
 */
package lib.taxi.core.ui.controls;

public interface ButtonControl extends VisibilityControl {
    void setValue(String value);

    void setOnClick(Runnable action);
}
