/*
 * Single-slider container that adjusts one FilterType. setCurrentFilterInfo selects the type,
 * registers this view as the seek bar's listener, and loads the bar's range and current value from
 * that type's FilterParam. After that, each progress event shows the value through the base class
 * and applies it as the selected type's intensity. Child views are looked up through a lazily
 * built cache keyed by id.
 */
package com.milerix.effectretro.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.milerix.effectretro.R;
import com.milerix.effectretro.view.NormalTwoLineSeekBar;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FilterParam;
import unnamed.FilterType;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public final class AdjustNormalFilterContainerView extends AdjustFilterContainerBaseView {
    /**
     * Stays FILTER_NONE until setCurrentFilterInfo is called, so progress events before that call
     * apply to FILTER_NONE.
     */
    private FilterType filterType = FilterType.FILTER_NONE;
    private HashMap viewCache;

    public AdjustNormalFilterContainerView(@NotNull Context context) {
        super(context);
        inflateLayout(R.layout.adjust_container_view_nornalfilter);
    }

    @Override
    protected void inflateLayout(int layoutRes) {
        super.inflateLayout(layoutRes);
    }

    public AdjustNormalFilterContainerView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs, 0);
        inflateLayout(R.layout.adjust_container_view_nornalfilter);
    }



    @Override
    public void onSeekProgress(@Nullable TwoLineSeekBar twoLineSeekBar, float currentValue, float currentProgress) {
        super.onSeekProgress(twoLineSeekBar, currentValue, currentProgress);
        // The raw value, not the progress fraction, is applied as the intensity.
        applyParam(filterType, currentValue);
    }

    @Override
    public void onSeekStop(@Nullable TwoLineSeekBar twoLineSeekBar, float currentValue, float currentProgress) {
        super.onSeekStop(twoLineSeekBar, currentValue, currentProgress);
    }

    public final void setCurrentFilterInfo(@NotNull FilterType filtertype) {
        this.filterType = filtertype;
        NormalTwoLineSeekBar seekBar = (NormalTwoLineSeekBar) this.findCachedViewById(R.id.filterSeekBar);
        seekBar.setOnSeekChangeListenerNew((TwoLineSeekBar.OnSeekChangeListener) this);
        FilterParam info = this.findParam(filtertype);
        // findParam never returns null, so this block always runs. Without a delegate, the bar
        // takes its range from a new FilterParam.
        if (info != null) {
            ((NormalTwoLineSeekBar) this.findCachedViewById(R.id.filterSeekBar)).reset();
            ((NormalTwoLineSeekBar) this.findCachedViewById(R.id.filterSeekBar)).setRange(info.minValue, info.maxValue, info.defaultValue, info.stepValue);
            NormalTwoLineSeekBar valueBar = (NormalTwoLineSeekBar) this.findCachedViewById(R.id.filterSeekBar);
            valueBar.setValue(info.value);
        }
    }

    /**
     * The map is created on first use, and each id is looked up with findViewById once, then
     * served from the map. A null result is stored too, but because get returns null for it, the
     * lookup is repeated on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);

        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
