/*
 * Base container for views that adjust filters. It listens to TwoLineSeekBar changes and forwards
 * them to a FilterChangeListener delegate. While seeking, it sends the formatted value with
 * visible true; on stop, it sends an empty string with visible false. applyParam pushes an
 * intensity to the filter manager, targeting the camera view when one exists and otherwise the
 * image GL view. setFilterDelegate stores the delegate and then calls the onDelegateChanged hook
 * for subclasses.
 */
package com.milerix.effectretro.view.adjustcontainer;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import java.text.DecimalFormat;

import unnamed.FilterChangeListener;
import unnamed.FilterParam;
import unnamed.FilterType;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

/**
 * 滤镜调节view的容器 基类
 *
 */
public class AdjustFilterContainerBaseView extends ConstraintLayout implements TwoLineSeekBar.OnSeekChangeListener {
    protected FilterChangeListener filterDelegate = null;

    public AdjustFilterContainerBaseView(Context context) {
        super(context);
    }

    /**
     * Returns a new FilterParam when there is no delegate or the manager has no entry for the
     * type, so callers never receive null.
     */
    protected FilterParam findParam(FilterType filterType) {
        FilterParam param;
        if (filterDelegate != null && (param = filterDelegate.getFilterManager().getParam(filterType)) !=
                null) {
            return param;
        } else {
            return new FilterParam();
        }
    }

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDelegateChanged() {

    }

    protected void inflateLayout(int layoutRes) {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutRes, this, true);
    }

    /**
     * Does nothing without a delegate or when both the camera view and the image view are null.
     * The camera view takes priority when both exist.
     */
    protected void applyParam(FilterType filtertype, float newval) {
        if (filterDelegate != null) {
            if (filterDelegate.getCameraView() != null) {
                filterDelegate.getFilterManager().setIntensity(newval, filtertype,
                        filterDelegate.getCameraView());
            } else if (filterDelegate.getImageGlView() != null) {
                filterDelegate.getFilterManager().setIntensity(newval, filtertype,
                        filterDelegate.getImageGlView());
            }
        }
    }

    protected void notifyFilterValue(String newval, boolean visible) {
        if (filterDelegate != null) {
            filterDelegate.setProgressVisible(newval, visible);
        }
    }

    @Override
    public void onSeekStart(TwoLineSeekBar twoLineSeekBar) {

    }

    @Override
    public void onSeekProgress(TwoLineSeekBar twoLineSeekBar, float currentValue, float currentProgress) {
        // The pattern ##0.00 always gives two decimals and at least one integer digit, so 3.14159
        // becomes 3.14 and 0.5 becomes 0.50.
        notifyFilterValue(new DecimalFormat("##0.00").format(currentValue), true);
    }

    @Override
    public void onSeekStop(TwoLineSeekBar twoLineSeekBar, float currentValue, float currentProgress) {
        notifyFilterValue("", false);
    }


    public void setFilterDelegate(FilterChangeListener delegate) {
        this.filterDelegate = delegate;
        // The hook runs after the field is set, so overrides see the new delegate.
        onDelegateChanged();
    }
}
