/*
 * Horizontal slider whose value stays in [minValue, maxValue] and snaps to steps counted from
 * defaultValue. Touches turn an x position along a track, inset by half a thumb at each end, into
 * a value through moveTo and snap; xOf maps values back to x for drawing. onDraw paints the base
 * line or a colour gradient, then a line from the default's position to the value's, then a bitmap
 * or white circle thumb. The listener gets start on touch down, progress only when the snapped
 * value changes, and stop on release or cancel.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal value bar: a base line, a line from the default point to the value (or a colour
 * gradient track), and a thumb. The value keeps to [min, max] in steps from the default. Dragging
 * reports start, progress and stop to the listener.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        /**
         * Called on touch down, before the first position is applied.
         */
        void onSeekStart(TwoLineSeekBar seekBar);

        /** progress is the value's position in the range, 0 to 1. */
        void onSeekProgress(TwoLineSeekBar seekBar, float value, float progress);

        /**
         * Called on release or cancel, after the last position is applied.
         */
        void onSeekStop(TwoLineSeekBar seekBar, float value, float progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;
    /**
     * These defaults give a 0 to 1 range starting at 0 in steps of 0.01, the same as reset.
     */
    private float minValue = 0f;
    private float maxValue = 1f;
    private float defaultValue = 0f;
    private float stepValue = 0.01f;
    private float value = 0f;
    /**
     * Thumb diameter and line stroke in px.
     */
    private int thumbSize;
    private int lineWidth;
    private Bitmap thumbBmp;
    /**
     * Colours are kept as strings and parsed on every draw, so they must be in a form
     * Color.parseColor accepts, such as #eeeeee.
     */
    private String baseLineColor = "#eeeeee";
    private String lineColor = "#ff6347";
    /**
     * Gradient track colours; colorsWidth is the gradient's length in px from the track start,
     * with 0 meaning the whole track.
     */
    private int[] colors;
    private int[] centerColors;
    private int colorsWidth;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbSize = dpToPx(12f);
        lineWidth = dpToPx(2f);
    }

    public int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
        invalidate();
    }

    public void setBaseLineColor(String baseLineColor) {
        this.baseLineColor = baseLineColor;
        invalidate();
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /** A gradient track of the given width in px; centerColors, if any, fill the middle. */
    public void setColors(int width, int[] colors, int[] centerColors) {
        this.colorsWidth = width;
        this.colors = colors;
        this.centerColors = centerColors;
        invalidate();
    }

    public void setOnSeekChangeListenerNew(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Range and step; the value starts at the default. */
    public void setRange(float minValue, float maxValue, float defaultValue, float stepValue) {
        // The bounds are not checked against each other; when max is not above min, every value
        // maps to the left end and progress is 0.
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.stepValue = stepValue;
        // The value is set straight to the default, without snapping and without calling the
        // listener.
        this.value = defaultValue;
        invalidate();
    }

    /** Back to the plain 0 to 1 range at 0. */
    public void reset() {
        setRange(0f, 1f, 0f, 0.01f);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Snaps the value but does not call the listener.
        this.value = snap(value);
        invalidate();
    }

    private float snap(float raw) {
        // Clamps, rounds to a whole number of steps from the default, clamps again, then rounds to
        // four decimals. With range -1 to 1, default 0 and step 0.25, a raw 0.3 gives 1.2 steps,
        // rounded to 1, so the value is 0.25.
        float clamped = Math.max(minValue, Math.min(maxValue, raw));
        if (stepValue > 0) {
            clamped = defaultValue + Math.round((clamped - defaultValue) / stepValue) * stepValue;
            // The second clamp handles range ends that are not whole steps from the default: with
            // range 0 to 1, default 0 and step 0.4, a raw 1 is 2.5 steps, rounded to 3, giving
            // 1.2, which is clamped back to 1.
            clamped = Math.max(minValue, Math.min(maxValue, clamped));
        }
        // Drops float noise such as 0.30000001, so it becomes 0.3.
        return Math.round(clamped * 10000f) / 10000f;
    }

    private float progress() {
        // Share of the range that the value covers, from 0 to 1; 0 when the range is empty or
        // inverted.
        return maxValue > minValue ? (value - minValue) / (maxValue - minValue) : 0f;
    }

    private float left() {
        // The track starts half a thumb inside the left padding, so the thumb fits at the minimum.
        return getPaddingLeft() + thumbSize / 2f;
    }

    private float trackWidth() {
        // At least 1 px, so moveTo never divides by zero, even before layout.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize);
    }

    private float xOf(float v) {
        // With range 0 to 1, left 10 and a 200 px track, 0.5 maps to x 110.
        float p = maxValue > minValue ? (v - minValue) / (maxValue - minValue) : 0f;
        return left() + p * trackWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the larger of thumb and line, plus padding and 8 dp; the width takes
        // what the parent offers.
        int height = Math.max(thumbSize, lineWidth) + getPaddingTop() + getPaddingBottom() + dpToPx(8f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float right = left() + trackWidth();
        paint.setStrokeWidth(lineWidth);
        // The paint is reused between draws, so the shader left from the last frame is cleared
        // first.
        paint.setShader(null);
        paint.setColor(Color.parseColor(baseLineColor));
        if (colors != null && colors.length > 1) {
            int[] track = colors;
            // The centre colours go into the middle of colors: A B C D with centre X gives A B X C
            // D; for an odd count the extra colour goes to the second half.
            if (centerColors != null && centerColors.length > 0) {
                track = new int[colors.length + centerColors.length];
                System.arraycopy(colors, 0, track, 0, colors.length / 2);
                System.arraycopy(centerColors, 0, track, colors.length / 2, centerColors.length);
                System.arraycopy(colors, colors.length / 2, track, colors.length / 2 + centerColors.length,
                        colors.length - colors.length / 2);
            }
            // Past colorsWidth, CLAMP extends the gradient's last colour to the end of the line.
            float end = colorsWidth > 0 ? left() + colorsWidth : right;
            paint.setShader(new LinearGradient(left(), cy, end, cy, track, null, Shader.TileMode.CLAMP));
        }
        canvas.drawLine(left(), cy, right, cy, paint);
        paint.setShader(null);
        paint.setColor(Color.parseColor(lineColor));
        // The value line starts at the default's position, so it can grow left or right; it has no
        // length when the value equals the default.
        canvas.drawLine(xOf(defaultValue), cy, xOf(value), cy, paint);
        float x = xOf(value);
        if (thumbBmp != null) {
            // The bitmap is scaled into a thumbSize square centred on the value.
            canvas.drawBitmap(thumbBmp, null, new RectF(x - thumbSize / 2f, cy - thumbSize / 2f,
                    x + thumbSize / 2f, cy + thumbSize / 2f), paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, thumbSize / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so touches go on to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scroll views from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onSeekStart(this);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                // Stop reports the final value even when it did not change.
                if (listener != null) listener.onSeekStop(this, value, progress());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // Touch x becomes a share of the track, limited to 0..1, so dragging past either end pins
        // to min or max; x 60 with left 10 and a 200 px track gives 0.25.
        float p = Math.max(0f, Math.min(1f, (x - left()) / trackWidth()));
        float next = snap(minValue + p * (maxValue - minValue));
        // Progress fires only when the snapped value moves, so small drags within one step stay
        // silent.
        if (next != value) {
            value = next;
            invalidate();
            if (listener != null) listener.onSeekProgress(this, value, progress());
        }
    }
}
