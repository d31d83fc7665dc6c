package com.milerix.effectretro.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import com.milerix.effectretro.R
import unnamed.FilterParam
import unnamed.FilterType
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * Two vignette sliders, range and low, with no tabs.
 */
class AdjustVignetteFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.adjust_container_view_vignette)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(R.layout.adjust_container_view_vignette)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()

        // The !! throws unless a VIGNETTE_RANGE param exists, and the same goes for VIGNETTE_LOW
        // below.
        val rangeParam = findParam(FilterType.VIGNETTE_RANGE)!!
        // Reset first, then range, then value, so the value is checked against the new range; the
        // tag gives the change handler the filter type.
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.reset()
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.setRange(rangeParam.minValue, rangeParam.maxValue, rangeParam.defaultValue, rangeParam.stepValue)
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.value = rangeParam.value
        findViewById<AdjustItemView>(R.id.rangeItemView).seekbar.tag = rangeParam

        val lowParam = findParam(FilterType.VIGNETTE_LOW)!!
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
     * The filter type is read from the seekbar tag, so untagged bars are ignored.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, progress: Float, fromUser: Float) {
        super.onSeekProgress(seekBar, progress, fromUser)
        val obj = seekBar?.tag
        if (obj is FilterParam) {
            applyParam(obj.type, progress)
        }
    }

    override fun onSeekStop(seekBar: TwoLineSeekBar?, progress: Float, fromUser: Float) {
        super.onSeekStop(seekBar, progress, fromUser)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
