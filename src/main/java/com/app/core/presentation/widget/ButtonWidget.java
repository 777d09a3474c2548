/*
 * A text widget that also runs a given action when clicked.
 */
package com.app.core.presentation.widget;

public interface ButtonWidget extends TextWidget {
    void setOnClick(Runnable action);
}
