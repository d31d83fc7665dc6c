/*
 * Horizontal picker layout in which each visible child is scaled, and optionally faded, by its
 * distance from the horizontal center. This runs after every layout pass and every horizontal
 * scroll, so the middle item stays full size. When scrolling stops, the child with the largest
 * vertical scale is reported to the registered OnItemCenteredListener. Smooth scrolls use
 * PickerSmoothScroller, which changes only the speed.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Scale a child loses at full distance from the center, giving a minimum of 1 - 0.66 = 0.34.
     */
    private float sideScaleFactor = 0.66F;
    /**
     * Fraction of half the width over which the scale ramps down; beyond it, children stay at the
     * minimum scale.
     */
    private float scaleDistance = 0.9F;
    private OnItemCenteredListener listener;
    private boolean fadeSides = true;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The formula is scale = 1 - sideScaleFactor * min(d, D) / D, where d is the child's distance
     * from the center and D = half width * scaleDistance. For a width of 1000, D = 450. A child
     * centered at 725 has d = 225 and gets 1 - 0.66 * 0.5 = 0.67; any child with d >= 450 gets
     * 0.34.
     */
    private void applyScaleEffect() {
        float screenCenterX = getWidth() / 2.0f;
        float scaleDistanceX = screenCenterX * scaleDistance;

        for (int i = 0; i < getChildCount(); i++) {
            View selectedView = getChildAt(i);
            float childCenterX = (getDecoratedLeft(selectedView) + getDecoratedRight(selectedView)) / 2.0f;
            float scaleFactor = sideScaleFactor * -1 * (Math.min(scaleDistanceX, Math.abs(screenCenterX - childCenterX)) / scaleDistanceX) + 1;
            selectedView.setScaleX(scaleFactor);
            selectedView.setScaleY(scaleFactor);

            // Alpha reuses the scale factor, so the centered item is opaque and items at the edges
            // drop to 0.34.
            if (fadeSides) {
                selectedView.setAlpha(scaleFactor);
            }
        }
    }

    public void setOnItemCenteredListener(OnItemCenteredListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scaling runs after super lays out the children, so newly attached views get their scale
        // as well.
        applyScaleEffect();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only on reaching idle does the listener get the child with the largest scaleY, which is
        // the one nearest the center since scale falls with distance; the strict comparison keeps
        // the first child on ties.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            float max = 0;
            int pos = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (max < getChildAt(i).getScaleY()) {
                    max = getChildAt(i).getScaleY();
                    pos = i;
                }
            }

            listener.onItemCentered(getChildAt(pos));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int orientation = getOrientation();
        // In vertical orientation, no horizontal scroll is consumed and no scaling is applied.
        if (orientation == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            // Rescales after every scroll step, so the sizes track positions while the list moves.
            applyScaleEffect();
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PickerSmoothScroller smoothScroller = new PickerSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Listener interface to let the caller know when a recyclerview item is centered on the screen
     */
    public interface OnItemCenteredListener {
        void onItemCentered(View centeredView);
    }

    /**
     * Keeps LinearSmoothScroller's default fit, so the target is brought into view but not
     * centered.
     */
    class PickerSmoothScroller extends LinearSmoothScroller {

        PickerSmoothScroller(Context context) {
            super(context);
        }

        /**
         * At 480 dpi, 200 / 480 is about 0.417 ms per pixel, slower than the 150 used by
         * CenterLinearManager.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // change this constant value for desired scroll speed.
            // less is faster
            return 200f / displayMetrics.densityDpi;

        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

    }
}
