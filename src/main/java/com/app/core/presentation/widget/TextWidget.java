/*
 * A visibility widget whose shown text can be set.
 */
package com.app.core.presentation.widget;

public interface TextWidget extends VisibleWidget {
    void setValue(String value);
}
