/*
 * Exposes a TimeLine view, found by id in an activity, as a TimeLineElement. Progress values go to
 * the view unchanged, and visibility comes from VisibleViewElement.
 */
package shared.platform.android.ui.element;

import android.app.Activity;

import com.lanviren.platform.android.view.TimeLine;

import shared.platform.core.client.view.TimeLineElement;

public class TimeLineViewElement<V extends TimeLine> extends VisibleViewElement<V> implements TimeLineElement {
    public TimeLineViewElement(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setProgress(float progress) {
        view.setProgress(progress);
    }
}
