package app.core.taxi.presentation.util;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import app.core.model.config.Config;

public final class ExpandAnimations {
    public static final Config config = new Config();

    public static void setUpTransition(View view, long duration) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        ((ViewGroup) view.getParent()).setLayoutTransition(transition);
    }
}
