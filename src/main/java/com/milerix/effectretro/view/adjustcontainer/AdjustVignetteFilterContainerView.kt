/*
 * Builds a two-slider panel for vignette range and low values. Inflation hooks both bars to this
 * view. Each delegate change reads the two params, resets each bar, sets its range and current
 * value and stores the param in its tag. onSeekProgress uses that tag to apply the matching type
 * with the slider value.
 */
package com.milerix.effectretro.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import com.milerix.effectretro.R
import unnamed.FilterParam
import unnamed.FilterType
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustVignetteFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.adjust_container_view_vignette)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(R.layout.adjust_container_view_vignette)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()

        // Each bar takes its min, max, default and step from the param, then its current value.
        val rangeParam = findParam(FilterType.VIGNETTE_RANGE)
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.reset()
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.setRange(rangeParam.minValue, rangeParam.maxValue, rangeParam.defaultValue, rangeParam.stepValue)
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.value = rangeParam.value
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.tag = rangeParam

        // The low bar repeats the same sequence with its own param.
        val lowParam = findParam(FilterType.VIGNETTE_LOW)
        findViewById<AdjustItemView>(R.id.lowItemView).seekbar.reset()
        findViewById<AdjustItemView>(R.id.lowItemView).seekbar.setRange(lowParam.minValue, lowParam.maxValue, lowParam.defaultValue, lowParam.stepValue)
        findViewById<AdjustItemView>(R.id.lowItemView).seekbar.value = lowParam.value
        findViewById<AdjustItemView>(R.id.lowItemView).seekbar.tag = lowParam
    }

    override fun inflateLayout(resId: Int) {
        super.inflateLayout(resId)

        // Listeners are set on inflation; until onDelegateChanged tags the bars, changes carry no
        // FilterParam and apply nothing.
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(R.id.lowItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * A null seekBar yields a null tag, so the type check fails and nothing is applied.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        val param = seekBar?.tag
        if (param is FilterParam) {
            applyParam(param.type, value)
        }
    }

    /**
     * Adds nothing to the base stop handling.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }

    /**
     * Only forwards to the base view.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
