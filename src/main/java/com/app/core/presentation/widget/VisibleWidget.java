/*
 * The smallest widget contract: something that can be shown or hidden.
 */
package com.app.core.presentation.widget;

public interface VisibleWidget {
    void setVisible(boolean visible);
}
