package app.core.taxi.newdriver.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

/** A band of the activity's two waiting colours that moves across the view with its progress. */
public class WaitingShaderFactory extends ShapeDrawable.ShaderFactory {
    private final DriverPaymentActivity activity;
    private final View view;

    public WaitingShaderFactory(DriverPaymentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Shader resize(int width, int height) {
        float w = view.getWidth();
        float x = w * activity.waitingProgress;
        return new LinearGradient(x - w / 2, 0, x, 0,
                activity.waitingFirstColor, activity.waitingSecondColor, Shader.TileMode.MIRROR);
    }
}
