/*
 * On each animation frame, stores the animated fraction in the payment activity, then sets the
 * drawable's shape again. For a ShapeDrawable, setting the shape asks its shader factory for a new
 * shader built from that progress.
 */
package app.core.taxi.newdriver.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

public record WaitingAnimationListener(DriverPaymentActivity activity, PaintDrawable drawable, RectShape shape) implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, or this cast throws ClassCastException.
        activity.waitingProgress = (float) animation.getAnimatedValue();
        drawable.setShape(shape);
    }
}
