/*
 * Draws an elapsed-time bar: the gray background is the whole span, and a rectangle in the primary
 * color covers the progress share of the width.
 */
package com.lanviren.platform.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import sd.com.alfalih.khartoum.driver.R;

/**
 * A bar whose filled part is the share of time gone, from 0 to 1.
 */
public class TimeLine extends View {
    private final Paint paint = new Paint();
    public float progress;

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        paint.setColor(ContextCompat.getColor(context, R.color.primary_color));
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 1 and then redrawn: 1.4 becomes 1, which fills the bar.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 0.25 on a view 200 px wide, the fill is 50 px wide.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
