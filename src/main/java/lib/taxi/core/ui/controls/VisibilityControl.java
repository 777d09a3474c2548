/*
 * Base contract for showing or hiding a control; most of the control interfaces here extend it.
 */
package lib.taxi.core.ui.controls;

public interface VisibilityControl {
    void setVisible(boolean visible);
}
