/*
 * Draws two vertical and two horizontal lines at the thirds of a rectangle set by the caller, so
 * the grid can match the picture area rather than the whole view. The lines are semi-transparent
 * white, one dp wide.
 */
package com.milerix.effectretro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rule-of-thirds grid lines over the part of the preview that the picture covers.
 */
public class GridLinesView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setDrawBounds copies into this rectangle, so later changes to the caller's rectangle do not
     * move the grid; until it is set, the lines have zero length.
     */
    private final RectF bounds = new RectF();

    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 255, 255, 255));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public RectF getDrawBounds() {
        return bounds;
    }

    public void setDrawBounds(RectF rect) {
        // invalidate makes the new bounds show on the next draw.
        bounds.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < 3; i++) {
            // For a 300 by 600 area at 0,0, i = 1 and 2 give x 100 and 200 and y 200 and 400.
            float x = bounds.left + bounds.width() * i / 3f;
            float y = bounds.top + bounds.height() * i / 3f;
            canvas.drawLine(x, bounds.top, x, bounds.bottom, paint);
            canvas.drawLine(bounds.left, y, bounds.right, y, paint);
        }
    }
}
