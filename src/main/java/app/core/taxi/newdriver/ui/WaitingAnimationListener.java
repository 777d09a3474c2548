package app.core.taxi.newdriver.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

public class WaitingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final DriverPaymentActivity activity;
    private final PaintDrawable drawable;
    private final RectShape shape;

    public WaitingAnimationListener(DriverPaymentActivity activity, PaintDrawable drawable, RectShape shape) {
        this.activity = activity;
        this.drawable = drawable;
        this.shape = shape;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.waitingProgress = (float) animation.getAnimatedValue();
        drawable.setShape(shape);
    }
}
