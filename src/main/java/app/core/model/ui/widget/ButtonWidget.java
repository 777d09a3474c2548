/*
 * A text widget that can also be enabled or disabled and can run an action when clicked.
 */
package app.core.model.ui.widget;

public interface ButtonWidget extends TextWidget {
    void setEnabled(boolean enabled);
    void setOnClick(Runnable action);
}
