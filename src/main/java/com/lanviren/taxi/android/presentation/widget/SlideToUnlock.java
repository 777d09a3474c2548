/*
 * Slider button: the seek bar listens to its own changes, and releasing the thumb at the maximum
 * counts as a click. The label is drawn centered over the bar.
 */
package com.lanviren.taxi.android.presentation.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider with a text: the thumb dragged to the end performs a click and returns to the start.
 */
public class SlideToUnlock extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String textOn = "";

    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Progress runs from 0 to 100, so only a release at 100 performs the click.
        setMax(100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16 scaled pixels, which follow the user's font size setting.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setOnSeekBarChangeListener(this);
    }

    public void setTextOn(String text) {
        textOn = text;
        invalidate();
    }

    public void setColorOn(int color) {
        setBackgroundColor(color);
        setProgressTintList(ColorStateList.valueOf(color));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Places the baseline so the text's ascent-to-descent box is centered; ascent is negative,
        // so the baseline lands below the middle.
        canvas.drawText(textOn, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release before the end only snaps the thumb back.
        if (getProgress() >= getMax()) {
            performClick();
        }
        // Reset after every release, including one that clicked.
        setProgress(0);
    }
}
