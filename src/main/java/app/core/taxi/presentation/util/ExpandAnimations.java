/*
 * Gives a view's parent a layout transition of the given duration, so changes within that parent
 * animate. The parent must be a ViewGroup.
 */
package app.core.taxi.presentation.util;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ExpandAnimations {
    public static void setUpTransition(View view, long duration) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        ((ViewGroup) view.getParent()).setLayoutTransition(transition);
    }
}
