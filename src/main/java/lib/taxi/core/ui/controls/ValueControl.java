/*
 * Visible control that can be enabled or disabled and can show any value.
 */
package lib.taxi.core.ui.controls;

public interface ValueControl extends VisibilityControl {
    void setEnabled(boolean enabled);

    void setValue(Object value);
}
