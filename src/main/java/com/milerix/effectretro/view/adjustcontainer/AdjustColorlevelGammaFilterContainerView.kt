package com.milerix.effectretro.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.milerix.effectretro.R
import java.util.HashMap
import unnamed.FilterParam
import unnamed.FilterType
import unnamed.ResIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * Adjust panel for level gamma, light and dark; each bar's tag holds its FilterParam for the
 * shared callback.
 */
class AdjustColorlevelGammaFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        // Runs during construction, so listeners are attached before applyConfigs is ever called.
        setContentLayout(R.layout.adjust_container_view_colorlevelgamma)
    }

    override fun applyConfigs() {
        super.applyConfigs()
        // getParam is used without a null check; a missing param for any of these types throws.
        var param = getParam(FilterType.LEVEL_GAMMA)
        (findBy(ResIds.id.gammaItemView) as AdjustItemView).seekbar.clear()
        (findBy(ResIds.id.gammaItemView) as AdjustItemView).seekbar.setupLimitivePoint(param.minValue, param.maxValue, param.defaultValue, param.step)
        (findBy(ResIds.id.gammaItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(ResIds.id.gammaItemView) as AdjustItemView).seekbar.tag = param

        param = getParam(FilterType.LEVEL_Light)
        (findBy(ResIds.id.lightItemView) as AdjustItemView).seekbar.clear()
        (findBy(ResIds.id.lightItemView) as AdjustItemView).seekbar.setupLimitivePoint(param.minValue, param.maxValue, param.defaultValue, param.step)
        (findBy(ResIds.id.lightItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(ResIds.id.lightItemView) as AdjustItemView).seekbar.tag = param

        param = getParam(FilterType.LEVEL_Dark)
        (findBy(ResIds.id.darkItemView) as AdjustItemView).seekbar.clear()
        (findBy(ResIds.id.darkItemView) as AdjustItemView).seekbar.setupLimitivePoint(param.minValue, param.maxValue, param.defaultValue, param.step)
        (findBy(ResIds.id.darkItemView) as AdjustItemView).seekbar.value = param.value
        (findBy(ResIds.id.darkItemView) as AdjustItemView).seekbar.tag = param
    }
    /**
     * Listeners are attached right after inflation; the bars only react once applyConfigs has set
     * their tags.
     */
    override fun setContentLayout(layoutResId: Int) {
        super.setContentLayout(layoutResId)

        (findBy(ResIds.id.lightItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(ResIds.id.darkItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findBy(ResIds.id.gammaItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }
    /**
     * Applies startValue for the tagged param type; untagged bars are ignored.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, startValue: Float, endValue: Float) {
        super.onSeekChanged(seekBar, startValue, endValue)
        if (seekBar?.tag is FilterParam) {
            val param = seekBar?.tag as FilterParam
            applyAdjust(param.type, startValue)
        }
    }

    /**
     * Lazily created cache of child views by id; null lookups are retried each call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    // 按id缓存查找过的子视图
    fun findBy(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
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
