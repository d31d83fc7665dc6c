/*
 * Builds a color-balance panel with three seek bars for red, green and blue shift, and inflates
 * its layout during construction. Each onDelegateChanged fetches each bar's FilterParam through
 * findParam, loads that param's range and current value into the bar, and stores the param in the
 * bar's tag. It then paints a three-color gradient across each bar. When a bar is dragged,
 * onSeekProgress reads the tag back and hands the new value to applyParam for that param's type.
 * All child views are reached through findBy, which caches them by id.
 */
package com.milerix.effectretro.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.milerix.effectretro.R
import java.util.HashMap
import unnamed.DimenUtils
import unnamed.FilterParam
import unnamed.FilterType
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustColorBalanceFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        inflateLayout(R.layout.adjust_container_view_colorbalance)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()
        // The cast requires this view to be hosted by an Activity; any other Context throws
        // ClassCastException here.
        val dm = DimenUtils.getDisplayMetrics(context as Activity)
        // Gradient width is the screen width minus a fixed dp margin, e.g. widthPixels 1080 and
        // dpToPx returning 420 give widthForLine 660, which setColors below uses for each bar.
        val widthForLine = dm.widthPixels - DimenUtils.dpToPx(context, 140f)
        // reset() runs before setRange and the value is set after it, so the value lands
        // inside the new min/max range.
        var param = findParam(FilterType.COLORBALANCE_GREENSHIFT)
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.reset()
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.tag = param

        // Red and blue repeat the green steps, and the tag set last is what later selects the
        // FilterParam type in onSeekProgress.
        param = findParam(FilterType.COLORBALANCE_REDSHIFT)
        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.reset()
        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.tag = param

        param = findParam(FilterType.COLORBALANCE_BLUESHIFT)
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.reset()
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.tag = param

        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.lineColor = "#00000000"
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.lineColor = "#00000000"
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.lineColor = "#00000000"

        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.setColors(widthForLine, intArrayOf(Color.CYAN, Color.WHITE, Color.RED), null)
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.setColors(widthForLine, intArrayOf(Color.MAGENTA, Color.WHITE, Color.GREEN), null)
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.setColors(widthForLine, intArrayOf(Color.YELLOW, Color.WHITE, Color.BLUE), null)
    }
    /**
     * Runs from init, so all three bars have this panel as listener before any tag is set.
     */
    override fun inflateLayout(layoutResId: Int) {
        super.inflateLayout(layoutResId)

        (findBy(R.id.redshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(R.id.blueshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(R.id.greenshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }
    /**
     * Only bars whose tag holds a FilterParam drive the filter; value is what gets applied,
     * progress is ignored here.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        // A null seekBar yields a null tag, which fails the is check, so nothing is applied.
        if (seekBar?.tag is FilterParam) {
            val param = seekBar?.tag as FilterParam
            applyParam(param.type, value)
        }
    }

    /**
     * Declared after init, so its null initializer runs after init's inflateLayout and drops any
     * entries cached there; later findBy calls fill it again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    // 按id缓存查找过的子视图
    fun findBy(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![resId]
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        if (v == null) {
            v = findViewById(resId)
            viewCache!!.put(resId, v)
        }
        return v
    }
    /**
     * Only forwards to the base class; in this panel, applyParam is reached only from
     * onSeekProgress.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }
}
