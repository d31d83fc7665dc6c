/*
 * Builds a color-multiply panel with red, green and blue seek bars. onDelegateChanged passes each
 * item to setupItem. setupItem matches the item against the instances findBy returns, which gives
 * it the FilterType and gradient colors. It then sizes the gradient to the screen, and loads
 * range, value and tag only when findParam returns a param. onSeekProgress forwards each tagged
 * bar's value to applyParam, and findBy caches child lookups by id.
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

/**
 * Same panel pattern for color multiply, but setup per bar is shared in setupItem and listeners
 * are attached there instead of in inflateLayout.
 */
class AdjustColorMulFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        inflateLayout(R.layout.adjust_container_view_colormul)
    }

    private fun setupItem(view: AdjustItemView) {
        // Fallbacks kept when the view matches none of the three items: FILTER_NONE and an empty
        // color array.
        var type = FilterType.FILTER_NONE
        var colors = intArrayOf()
        // Compared against the instance findBy returns for each id, so each item takes its own
        // branch.
        if (view == findBy(R.id.redItemView)) {
            type = FilterType.COLORM_RED
            colors = intArrayOf(Color.CYAN, Color.WHITE, Color.RED)
        }
        else if (view == findBy(R.id.greenItemView)) {
            type = FilterType.COLORM_GREEN
            colors = intArrayOf(Color.MAGENTA, Color.WHITE, Color.GREEN)
        }
        else if (view == findBy(R.id.blueItemView)) {
            type = FilterType.COLORM_BLUE
            colors = intArrayOf(Color.YELLOW, Color.WHITE, Color.BLUE)
        }
        // The cast requires an Activity context, otherwise it throws ClassCastException.
        val dm = DimenUtils.getDisplayMetrics(context as Activity)
        // The margin here is 130 dp, not the 140 used by the color-balance panel, e.g. widthPixels
        // 1080 and dpToPx returning 390 give 690.
        val widthForLine = dm.widthPixels - DimenUtils.dpToPx(context, 130f)

        view.seekbar.setColors(widthForLine, colors, null)
        view.seekbar.lineColor = "#00000000"
        // The listener is registered again on every onDelegateChanged, not once after inflation.
        view.seekbar.setOnSeekChangeListenerNew(this)

        val param: FilterParam? = findParam(type)
        // With no param for the type, the bar keeps its previous range, value and tag; only its
        // colors, line color and listener are refreshed.
        if (param != null) {
            view.seekbar.reset()
            view.seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
            view.seekbar.value = param.value

            // Without the tag, onSeekProgress would skip this bar and no adjustment would be
            // applied.
            view.seekbar.tag = param // 如果这里设置了参数, 在回调里能够取到
        }
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()
        (findBy(R.id.redItemView) as AdjustItemView).let { setupItem(it)}
        (findBy(R.id.greenItemView) as AdjustItemView).let { setupItem(it)}
        (findBy(R.id.blueItemView) as AdjustItemView).let { setupItem(it)}
    }
    /**
     * Only inflates, so no bar has this panel as listener until the first onDelegateChanged calls
     * setupItem.
     */
    override fun inflateLayout(layoutResId: Int) {
        super.inflateLayout(layoutResId)
    }
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        // A null seekBar or an untagged bar fails the is check, and nothing is applied.
        if (seekBar?.tag is FilterParam) {
            val param = seekBar?.tag as FilterParam
            applyParam(param.type, value)
        }
    }
    /**
     * Declared after init, so its null initializer runs after init's inflateLayout and discards
     * entries cached there.
     */
    private var viewCache: HashMap<Int, View?>? = null
    // 按id缓存查找过的子视图
    fun findBy(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![resId]
        // A stored null is treated as a miss, so a missing id is searched again on every call.
        if (v == null) {
            v = findViewById(resId)
            viewCache!!.put(resId, v)
        }
        return v
    }
    /**
     * Only forwards to the base class; release does not apply any value here.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }
}
