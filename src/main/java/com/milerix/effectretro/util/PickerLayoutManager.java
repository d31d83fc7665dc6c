/*
 * Picker-style layout manager. After each layout and each horizontal scroll step, it scales every
 * visible child by its distance from the horizontal middle and, unless fading is off, sets its
 * alpha the same way, so the middle item is the largest. When scrolling becomes idle, the child
 * with the largest Y scale is passed to the ItemCenteredListener as the centered item. The smooth
 * scroller only sets a fixed speed.
 */
package com.milerix.effectretro.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {
    private float scaleReduction = 0.66f;
    private float falloffRatio = 0.9f;
    private boolean fadeEnabled = true;

    /**
     * Optional. While it is null, idle scroll states trigger no callback.
     */
    private ItemCenteredListener listener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scale falls linearly from 1 at the middle to 1 - scaleReduction (0.34) at the limit, which
     * is 90% of half the width, and stays there beyond it. Example: width 1000 gives midpoint 500
     * and limit 450. A child centered at 725 is 225 away, so its scale is 1 - 0.66*225/450 = 0.67.
     */
    private void updateChildScales() {
        float midpoint = getWidth() / 2f;
        float limit = midpoint * falloffRatio;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint =
                    (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float d = Math.min(limit, Math.abs(midpoint - childMidpoint));
            float scale = 1f + (-1 * scaleReduction * d / limit);
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (fadeEnabled) {
                // Alpha reuses the scale, so children at or past the limit are drawn at 0.34
                // opacity.
                child.setAlpha(scale);
            }
        }
    }

    public void setOnItemCenteredListener(ItemCenteredListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scales are set after every layout, so items already look right before the first scroll.
        updateChildScales();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // Picks the child with the largest scaleY set by updateChildScales, which is the one
            // nearest the middle. The comparison is strict, so the first of equal children wins.
            // Starting at 0 lets any scaled child, at 0.34 or more, win.
            int index = 0;
            float center = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (center < getChildAt(i).getScaleY()) {
                    index = i;
                    center = getChildAt(i).getScaleY();
                }
            }
            listener.onItemCentered(getChildAt(index));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int orientation = getOrientation();
        if (orientation == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            // Rescales after each scroll step so the sizes follow the children's new positions.
            updateChildScales();
            return scrolled;
        } else {
            // In vertical orientation, horizontal scroll requests move nothing.
            return 0;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new PickerLayoutManager.PickerScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    public interface ItemCenteredListener {
        void onItemCentered(View view);
    }

    class PickerScroller extends LinearSmoothScroller {
        PickerScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Time is 200 ms per inch, so each pixel takes 200/densityDpi ms. At 400 dpi that is
            // 0.5 ms per pixel.
            return 200f / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }
    }
}
