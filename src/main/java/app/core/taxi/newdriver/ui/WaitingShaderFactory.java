/*
 * Builds the waiting gradient for the payment activity. The result is a mirrored linear gradient
 * half the view's width long, whose end sits at the view width times waitingProgress, so
 * increasing the progress slides the stripes across.
 */
package app.core.taxi.newdriver.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

public class WaitingShaderFactory extends ShapeDrawable.ShaderFactory {
    private final DriverPaymentActivity activity;
    private final View view;

    public WaitingShaderFactory(DriverPaymentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Shader resize(int width, int height) {
        // Uses the view's width, not the width passed in. For example, width 400 and progress 0.5
        // give a gradient from 0 to 200.
        float x = view.getWidth() * activity.waitingProgress;
        return new LinearGradient(x - view.getWidth() / 2f, 0, x, 0, activity.waitingFirstColor, activity.waitingSecondColor, Shader.TileMode.MIRROR);
    }
}
