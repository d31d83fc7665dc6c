/*
 * Builds a two-slider panel for shadow and highlight amounts. Inflation hooks both bars to this
 * view. Every delegate change re-reads the shadow and highlight params, sets each bar's range and
 * value and tags the bar with its param. The shared onSeekProgress then applies whichever param
 * type the moving bar carries.
 */
package com.milerix.effectretro.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import com.milerix.effectretro.R
import unnamed.FilterParam
import unnamed.FilterType
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustShadowHighlightFilterContainerView : AdjustFilterContainerBaseView {
    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.adjust_container_view_shadowhightlight)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(R.layout.adjust_container_view_shadowhightlight)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()
        // The same four steps run for each bar, shadow first and then highlight. The two bars are
        // independent, so their order does not matter.
        val shadowParam = findParam(FilterType.Shadowhighlight_Shadow)
        // Reset comes before setRange and value, and the tag stores the param that
        // onSeekProgress reads back.
        findViewById<AdjustItemView>(R.id.shadowItemView).seekbar.reset()
        findViewById<AdjustItemView>(R.id.shadowItemView).seekbar.setRange(shadowParam.minValue, shadowParam.maxValue, shadowParam.defaultValue, shadowParam.stepValue)
        // The bar is placed at the param's stored value rather than at its default.
        findViewById<AdjustItemView>(R.id.shadowItemView).seekbar.value = shadowParam.value
        findViewById<AdjustItemView>(R.id.shadowItemView).seekbar.tag = shadowParam

        // The highlight bar follows the same reset, range, value and tag sequence with its own
        // param.
        val highlightParam = findParam(FilterType.Shadowhighlight_Hightlight)
        findViewById<AdjustItemView>(R.id.highlightItemView).seekbar.reset()
        findViewById<AdjustItemView>(R.id.highlightItemView).seekbar.setRange(highlightParam.minValue, highlightParam.maxValue, highlightParam.defaultValue, highlightParam.stepValue)
        findViewById<AdjustItemView>(R.id.highlightItemView).seekbar.value = highlightParam.value
        findViewById<AdjustItemView>(R.id.highlightItemView).seekbar.tag = highlightParam
    }

    override fun inflateLayout(resId: Int) {
        super.inflateLayout(resId)

        // Listeners are attached at inflation, before onDelegateChanged tags the bars; a change before
        // tagging finds no FilterParam and is skipped.
        findViewById<AdjustItemView>(R.id.shadowItemView).seekbar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(R.id.highlightItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * The tag set in onDelegateChanged carries the filter type, so one handler serves both sliders.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        val param = seekBar?.tag
        if (param is FilterParam) {
            applyParam(param.type, value)
        }
    }

    /**
     * Nothing is added here; applying happens on each progress event.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }

    /**
     * Passes straight to the base view with no extra handling on show or hide.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}
