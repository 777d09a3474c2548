/*
 * A widget holding a value of type T that reports changes to a handler and can be enabled or
 * disabled.
 */
package app.core.model.ui.widget;

import java.util.function.Consumer;

public interface ValueWidget<T> extends VisibilityWidget {
    void setValue(T value);
    void setOnValueChanged(Consumer<T> handler);
    void setEnabled(boolean enabled);
}
