/*
 * Adapts an Android view to the visibility widget contract through a view helper; the second
 * constructor finds the view by id in an activity.
 */
package com.app.android.presentation.widget;

import android.app.Activity;
import android.view.View;

import com.app.core.presentation.widget.VisibleWidget;

import lib.ext.views.ViewHelper;

public class VisibleViewWidget<V extends View> implements VisibleWidget {
    public final V view;

    public VisibleViewWidget(V view) {
        this.view = view;
    }

    public VisibleViewWidget(Activity activity, int id) {
        this(activity.findViewById(id));
    }

    @Override
    public void setVisible(boolean visible) {
        ViewHelper.setVisible(view, visible);
    }
}
