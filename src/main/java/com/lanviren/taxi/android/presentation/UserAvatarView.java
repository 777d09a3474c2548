/*
 * Round avatar image: each draw clips the canvas to the largest centered circle before the image
 * view paints, and the picture is center-cropped.
 */
package com.lanviren.taxi.android.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import sd.com.alfalih.khartoum.driver.R;

/**
 * A round image of a user; without a photo it shows the placeholder.
 */
public class UserAvatarView extends AppCompatImageView {
    private final Path clip = new Path();

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setImageResource(R.drawable.ic_avatar_placeholder);
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null Uri restores the placeholder instead of clearing the image.
        if (uri == null) {
            setImageResource(R.drawable.ic_avatar_placeholder);
        } else {
            super.setImageURI(uri);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so it follows size changes.
        clip.reset();
        // A view 120 by 80 gives a circle of radius 40 centered at (60, 40).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
