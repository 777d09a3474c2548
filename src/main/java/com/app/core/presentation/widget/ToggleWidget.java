/*
 * A visibility widget with a checked state and a change handler.
 */
package com.app.core.presentation.widget;

import java.util.function.Consumer;

public interface ToggleWidget extends VisibleWidget {
    void setChecked(boolean checked);

    void setOnChangeListener(Consumer<Boolean> handler);
}
