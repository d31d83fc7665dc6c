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
import unnamed.ResIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * Adjust panel with three seek bars (red, green, blue shift); each bar carries its FilterParam in
 * its tag so one shared callback can tell them apart.
 */
class AdjustColorBalanceFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        setContentLayout(R.layout.adjust_container_view_colorbalance)
    }

    override fun applyConfigs() {
        super.applyConfigs()
        // The cast assumes this view is inflated with an Activity context; any other Context
        // throws ClassCastException here.
        val dm = DimenUtils.getDisplayMetrics(context as Activity)
        // Track width is screen width minus 140dp, e.g. 1080px wide at density 3 gives 1080 - 420
        // = 660px.
        val widthForLine = dm.widthPixels - DimenUtils.dpToPx(context, 140f)
        // clear() runs before setupLimitivePoint and the value is set after it, so the value lands
        // inside the new min/max range.
        var param = getParam(FilterType.COLORBALANCE_GREENSHIFT)
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.clear()
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.setupLimitivePoint(param.minValue, param.maxValue, param.defaultValue, param.step)
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.tag = param

        param = getParam(FilterType.COLORBALANCE_REDSHIFT)
        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.clear()
        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.setupLimitivePoint(param.minValue, param.maxValue, param.defaultValue, param.step)
        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.tag = param

        param = getParam(FilterType.COLORBALANCE_BLUESHIFT)
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.clear()
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.setupLimitivePoint(param.minValue, param.maxValue, param.defaultValue, param.step)
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.tag = param

        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.lineColor = "#00000000"
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.lineColor = "#00000000"
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.lineColor = "#00000000"

        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.setupLineWidth(widthForLine, intArrayOf(Color.CYAN, Color.WHITE, Color.RED), null)
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.setupLineWidth(widthForLine, intArrayOf(Color.MAGENTA, Color.WHITE, Color.GREEN), null)
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.setupLineWidth(widthForLine, intArrayOf(Color.YELLOW, Color.WHITE, Color.BLUE), null)
    }
    override fun setContentLayout(layoutResId: Int) {
        super.setContentLayout(layoutResId)

        (findBy(ResIds.id.redshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(ResIds.id.blueshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(ResIds.id.greenshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }
    /**
     * Only bars whose tag holds a FilterParam drive the filter; startValue is what gets applied,
     * endValue is ignored here.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, startValue: Float, endValue: Float) {
        super.onSeekChanged(seekBar, startValue, endValue)
        if (seekBar?.tag is FilterParam) {
            val param = seekBar?.tag as FilterParam
            applyAdjust(param.type, startValue)
        }
    }

    /**
     * Lazily created on first lookup; stays null until findBy is called.
     */
    private var viewCache: HashMap<Int, View?>? = null
    // 按id缓存查找过的子视图
    fun findBy(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result (id not in layout) is stored but still re-queried on every call, because
        // null is treated as not cached.
        var v = viewCache!![resId]
        if (v == null) {
            v = findViewById(resId)
            viewCache!!.put(resId, v)
        }
        return v
    }
    override fun onSeekTouchEnd(seekBar: TwoLineSeekBar?, startValue: Float, endValue: Float) {
        super.onSeekTouchEnd(seekBar, startValue, endValue)
    }
}
