/*
 * Text widget whose appearance follows a State. Subclasses map each state to a text appearance
 * style resource, and setState applies it through TextViewCompat.
 */
package com.app.android.presentation.widget;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.app.core.presentation.widget.StateTextWidget;

public abstract class StateTextViewWidget<V extends TextView> extends TextViewWidget<V> implements StateTextWidget {
    public StateTextViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    /**
     * Must return a valid style resource id for every state that setState receives.
     */
    public abstract int getTextStyle(State state);

    @Override
    public void setState(State state) {
        TextViewCompat.setTextAppearance(view, getTextStyle(state));
    }
}
