/*
 * Wraps a view as a panel with three states: HIDDEN takes it out of layout, while COLLAPSED and
 * EXPANDED move it vertically to a target Y, animated over duration milliseconds or set at once.
 * applyState is the entry point, and it keeps the last state so it knows when visibility must
 * change.
 */
package lib.taxi.android.ui.controls;

import android.app.Activity;
import android.view.View;

import lib.taxi.core.ui.controls.PanelControl;

public class AnimatedPanelView<V extends View> extends VisibilityView<V> implements PanelControl {
    public boolean animatable;
    public final long duration;
    private State state = State.COLLAPSED;

    public AnimatedPanelView(V view, boolean animatable, long duration) {
        super(view);
        this.animatable = animatable;
        this.duration = duration;
    }

    public AnimatedPanelView(Activity activity, int id, boolean animatable, long duration) {
        this(activity.<V>findViewById(id), animatable, duration);
    }

    /**
     * Returns the current Y, so collapse() leaves the panel where it is unless a subclass supplies
     * another target.
     */
    public float getCollapsedY() {
        return view.getY();
    }

    public float getExpandedY() {
        return view.getY();
    }

    public void collapse() {
        move(getCollapsedY());
    }

    public void expand() {
        move(getExpandedY());
    }

    public void move(float y) {
        if (animatable) view.animate().y(y).setDuration(duration).start();
        else view.setY(y);
    }

    @Override
    public void applyState(State state) {
        // Visibility changes only when crossing the HIDDEN boundary: COLLAPSED to EXPANDED skips
        // it, COLLAPSED to HIDDEN calls setVisible(false), and a HIDDEN state then moves nothing.
        if ((state == State.HIDDEN) != (this.state == State.HIDDEN)) setVisible(state != State.HIDDEN);
        this.state = state;
        if (state == State.COLLAPSED) collapse();
        else if (state == State.EXPANDED) expand();
    }
}
