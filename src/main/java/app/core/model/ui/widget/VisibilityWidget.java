/*
 * Base widget contract: anything that can be shown or hidden.
 */
package app.core.model.ui.widget;

public interface VisibilityWidget {
    void setVisible(boolean visible);
}
