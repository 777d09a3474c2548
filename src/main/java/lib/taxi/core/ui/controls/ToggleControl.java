/*
 * Visible two-state control: it can be set checked, and it reports requested new states to a
 * listener.
 */
package lib.taxi.core.ui.controls;

import java.util.function.Consumer;

public interface ToggleControl extends VisibilityControl {
    void setChecked(boolean checked);

    void setListener(Consumer<Boolean> listener);
}
