/*
 * Wraps a TextView, given directly or found by id in an activity, as this package's TextWidget;
 * setValue writes the text to the view.
 */
package com.app.android.presentation.widget;

import android.app.Activity;
import android.widget.TextView;

import com.app.core.presentation.widget.TextWidget;

public class TextViewWidget<V extends TextView> extends VisibleViewWidget<V> implements TextWidget {
    public TextViewWidget(V view) {
        super(view);
    }

    public TextViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(String value) {
        view.setText(value);
    }
}
