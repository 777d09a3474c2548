/*
 * A text widget with a display state: normal, active or late.
 */
package com.app.core.presentation.widget;

public interface StateTextWidget extends TextWidget {
    enum State {NORMAL, ACTIVE, LATE}

    void setState(State state);
}
