/*
 * Linear layout manager whose smooth scroll brings the target item to the center of the
 * RecyclerView instead of the default edge alignment. The nested scroller supplies both the
 * centering offset and a fixed speed.
 */
package com.milerix.effectretro.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CenterLinearManager extends LinearLayoutManager {
    public CenterLinearManager(Context context) {
        super(context);
    }

    public CenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call, and startSmoothScroll stops any smooth scroll that
        // is already running.
        RecyclerView.SmoothScroller smoothScroller = new CenterScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }



    static class CenterScroller extends LinearSmoothScroller {
        CenterScroller(Context context){
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box center minus the view center and ignores snapPreference. Example: a
            // box of 0..1000 (center 500) and a view of 100..300 (center 200) give 300, which
            // moves the view 300 px toward the box center.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Time is 150 ms per inch, and densityDpi is pixels per inch, so each pixel takes
            // 150/densityDpi ms. At 480 dpi that is about 0.31 ms per pixel.
            return 150f / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }
    }
}
