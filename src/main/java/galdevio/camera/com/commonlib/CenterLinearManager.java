/*
 * LinearLayoutManager whose smooth scroll brings the target item to the middle of the RecyclerView
 * instead of just into view. smoothScrollToPosition hands each request to a new
 * CenterSmoothScroller. That scroller overrides the fit offset so the two centers align, and sets
 * a fixed time per pixel.
 */
package galdevio.camera.com.commonlib;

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
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    static class CenterSmoothScroller extends LinearSmoothScroller {


        CenterSmoothScroller(Context context) {
            super(context);
        }

        // scroll so that the view's center lands on the box's center
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Offset from the view's center to the box's center, with snapPreference ignored. For
            // example, a box of 0..1000 (center 500) and a view of 100..300 (center 200) give 300,
            // moving the view 300 px forward; integer division drops half pixels.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);

        }


        /**
         * Milliseconds per pixel: at 480 dpi this is 0.3125, so a 1000 px scroll takes about 313
         * ms.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // change this constant value for desired scroll speed.
            // less is faster
            return 150f / displayMetrics.densityDpi;

        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

    }
}
