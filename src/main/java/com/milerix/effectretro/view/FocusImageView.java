/*
 * Focus ring for the camera preview: a white oval outline, hidden until startFocusAnimation
 * centres it on the tap and shrinks it from 1.4 times to normal size over 300 ms.
 * stopFocusAnimation cancels the animation and hides the ring.
 */
package com.milerix.effectretro.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The focus ring shown where the preview is tapped while the camera focuses.
 */
public class FocusImageView extends ImageView {

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The stroke is 2 dp, e.g. 6 px at density 3.
        ring.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), Color.WHITE);
        setImageDrawable(ring);
        setVisibility(View.GONE);
    }

    public void startFocusAnimation(MotionEvent event) {
        // Subtracting half the size centres the ring on the touch point; the event's coordinates
        // are used directly as the position.
        setX(event.getX() - getWidth() / 2f);
        setY(event.getY() - getHeight() / 2f);
        setVisibility(View.VISIBLE);
        setScaleX(1.4f);
        setScaleY(1.4f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    public void stopFocusAnimation() {
        animate().cancel();
        setVisibility(View.GONE);
    }
}
