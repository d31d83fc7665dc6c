/*
 * Binds a tint seekbar and a temperature seekbar to the white-balance filter parameters. When the
 * delegate changes, each seekbar is reset, given its parameter's range, default, step and current
 * value, and tagged with that parameter. Progress events read the tag and apply the new value by
 * filter type. Listeners are attached during layout inflation, which both constructors run.
 */
package com.milerix.effectretro.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import com.milerix.effectretro.R
import kotlinx.android.synthetic.main.adjust_container_view_whitebalance.view.*
import unnamed.FilterParam
import unnamed.FilterType
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustWhitebalanceFilterContainerView: AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.adjust_container_view_whitebalance)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(R.layout.adjust_container_view_whitebalance)
    }


    override fun onDelegateChanged() {
        super.onDelegateChanged()
        // The range is set before the value so the value is read against this parameter's bounds.
        // The tag is assigned last and links the seekbar back to this parameter for
        // onSeekProgress.
        val tintParam = this.findParam(FilterType.Whitebalance_Tint)
        this.tintItemView.seekbar.reset()
        this.tintItemView.seekbar.setRange(tintParam.minValue, tintParam.maxValue, tintParam.defaultValue, tintParam.stepValue)
        this.tintItemView.seekbar.setValue(tintParam.value)
        this.tintItemView.seekbar.tag = tintParam

        val tempParam = this.findParam(FilterType.Whitebalance_Temp)
        this.temptureItemView.seekbar.reset()
        this.temptureItemView.seekbar.setRange(tempParam.minValue, tempParam.maxValue, tempParam.defaultValue, tempParam.stepValue)
        this.temptureItemView.seekbar.setValue(tempParam.value)
        this.temptureItemView.seekbar.tag = tempParam
    }

    /**
     * Listeners are registered after the superclass inflates the layout, since the item views are
     * only reachable once the layout exists.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        this.tintItemView.seekbar.setOnSeekChangeListenerNew(this)
        this.temptureItemView.seekbar.setOnSeekChangeListenerNew(this)
    }

    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        // A seekbar whose tag is not a FilterParam, as before onDelegateChanged has run, is
        // ignored; only the first progress value is applied.
        if (seekBar?.tag is FilterParam) {
            val param = seekBar?.tag as FilterParam
            // Only the parameter's type is passed on, so the tag set in onDelegateChanged is the
            // only thing that tells the tint and temperature bars apart.
            this.applyParam(param.type, value)
        }
    }

    /**
     * Releasing a seekbar only defers to the base class and applies nothing extra here.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }

}
