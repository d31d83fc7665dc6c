/*
 * Builds a levels panel with three seek bars for gamma, light and dark, each bound to the
 * FilterParam that findParam returns. On each onDelegateChanged, every bar is reset and loaded
 * with its param's range and current value, and the param is stored in its tag. onSeekProgress
 * reads that tag to choose the type that applyParam receives. Unlike the color panels, these bars
 * get no gradient, and the Context is never cast to Activity.
 */
package com.milerix.effectretro.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.milerix.effectretro.R
import java.util.HashMap
import unnamed.FilterParam
import unnamed.FilterType
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustColorlevelGammaFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        // Runs during construction, so listeners are attached before onDelegateChanged is ever called.
        inflateLayout(R.layout.adjust_container_view_colorlevelgamma)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()
        // For each bar, the value is assigned after setRange, and the param goes into the tag that
        // onSeekProgress reads back.
        var param = findParam(FilterType.LEVEL_GAMMA)
        (findBy(R.id.gammaItemView) as AdjustItemView).seekbar.reset()
        (findBy(R.id.gammaItemView) as AdjustItemView).seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        (findBy(R.id.gammaItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(R.id.gammaItemView) as AdjustItemView).seekbar.tag = param

        // LEVEL_Light goes to lightItemView and LEVEL_Dark to darkItemView; swapping the ids would
        // apply each bar's value to the other type.
        param = findParam(FilterType.LEVEL_Light)
        (findBy(R.id.lightItemView) as AdjustItemView).seekbar.reset()
        (findBy(R.id.lightItemView) as AdjustItemView).seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        (findBy(R.id.lightItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(R.id.lightItemView) as AdjustItemView).seekbar.tag = param

        param = findParam(FilterType.LEVEL_Dark)
        (findBy(R.id.darkItemView) as AdjustItemView).seekbar.reset()
        (findBy(R.id.darkItemView) as AdjustItemView).seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        (findBy(R.id.darkItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(R.id.darkItemView) as AdjustItemView).seekbar.tag = param
    }
    /**
     * Listeners are attached right after inflation; the bars only react once onDelegateChanged has set
     * their tags.
     */
    override fun inflateLayout(layoutResId: Int) {
        // super must inflate first, or findBy would find none of the item views.
        super.inflateLayout(layoutResId)

        (findBy(R.id.lightItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(R.id.darkItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(R.id.gammaItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }
    /**
     * Applies value for the tagged param type; untagged bars are ignored.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        // A null seekBar gives a null tag, which fails the is check.
        if (seekBar?.tag is FilterParam) {
            val param = seekBar?.tag as FilterParam
            applyParam(param.type, value)
        }
    }

    /**
     * Declared after init, so its null initializer runs after init's inflateLayout and clears what
     * was cached there.
     */
    private var viewCache: HashMap<Int, View?>? = null
    // 按id缓存查找过的子视图
    fun findBy(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![resId]
        // A stored null counts as a miss, so a missing id is looked up again each call.
        if (v == null) {
            v = findViewById(resId)
            viewCache!!.put(resId, v)
        }
        return v
    }
    /**
     * Only forwards to the base class; this panel applies values solely from onSeekProgress.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }
}
