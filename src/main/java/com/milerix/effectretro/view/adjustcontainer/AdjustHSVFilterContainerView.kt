/*
 * Builds a color panel with six per-hue sliders shown in two slider containers, which an rgb
 * button and a cmy button switch between. Inflation shows the rgb container first and wires both
 * buttons to updateSelection. Each delegate change reruns setupItem on all six items, which paints
 * a gradient track, hooks the slider to this view and stores its FilterParam in the tag. Slider
 * movement then reaches onSeekProgress, which applies the tagged param's type with the new value.
 */
package com.milerix.effectretro.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.milerix.effectretro.R
import com.milerix.effectretro.view.AnimateButton
import unnamed.DimenUtils
import unnamed.FilterParam
import unnamed.FilterType
import unnamed.ViewAnimator
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustHSVFilterContainerView : AdjustFilterContainerBaseView {
    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.adjust_container_view_hsv)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(R.layout.adjust_container_view_hsv)
    }

    /**
     * Both groups are checked in turn: the matching one is shown, and the other is hidden with its
     * button deselected. The given button is then selected. Clicking cmy, for example, hides the
     * rgb container, clears rgb, shows the cmy container and selects cmy.
     */
    private fun updateSelection(button: AnimateButton) {
        if(findViewById<AnimateButton>(R.id.rgbItemView) == button) {
            ViewAnimator.show(findViewById<LinearLayout>(R.id.rgbSeekbarContainer))
        }
        else {
            ViewAnimator.hide(findViewById<LinearLayout>(R.id.rgbSeekbarContainer))
            findViewById<AnimateButton>(R.id.rgbItemView).setSelected(false)
        }
        if(findViewById<AnimateButton>(R.id.cmyItemView) == button){
            ViewAnimator.show(findViewById<LinearLayout>(R.id.cmySeekbarContainer))
        }
        else {
            ViewAnimator.hide(findViewById<LinearLayout>(R.id.cmySeekbarContainer))
            findViewById<AnimateButton>(R.id.cmyItemView).setSelected(false)
        }

        button.setSelected(true)
    }

    private fun setupItem(view: AdjustItemView) {
        // An item view matching none of the six ids keeps FILTER_NONE and an empty color array;
        // findParam then decides whether its range is set at all.
        var type: FilterType = FilterType.FILTER_NONE
        var colors: IntArray = IntArray(0)
        // centerColors stays null in every branch, so setColors always receives null for it here.
        var centerColors: IntArray? = null
        if(view == findViewById<AdjustItemView>(R.id.redAdjustView)) {
            type = FilterType.HSV_RED
            // Each hue gets a three-stop track running from light gray through white to the hue
            // itself.
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.RED)
        }
        else if(view == findViewById<AdjustItemView>(R.id.greenAdjustView)){
            type = FilterType.HSV_GREEN
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.GREEN)
        }
        else if(view == findViewById<AdjustItemView>(R.id.blueAdjustView)) {
            type = FilterType.HSV_BLUE
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.BLUE)
        }
        else if(view == findViewById<AdjustItemView>(R.id.cyanAdjustView)) {
            type = FilterType.HSV_CYAN
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.CYAN)
        }
        else if(view == findViewById<AdjustItemView>(R.id.yellowAdjustView)) {
            type = FilterType.HSV_YELLOW
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.YELLOW)
        }
        else if(view == findViewById<AdjustItemView>(R.id.magentaAdjustView)) {
            type = FilterType.HSV_MEGENTA
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.MAGENTA)
        }

        // The track is the display width minus 140 dp. If dpToPx(140f) yields 420 on a
        // 1080-pixel-wide screen, the track gets 660 px. The cast throws ClassCastException when
        // the context is not an Activity.
        val trackWidth = DimenUtils.getDisplayMetrics(context as Activity).widthPixels - DimenUtils.dpToPx(context, 140f)
        view.seekbar.setColors(trackWidth, colors, centerColors)
        // An eight-digit hex color is read as ARGB, so this line color has zero alpha.
        view.seekbar.setLineColor("#00000000")
        view.seekbar.setOnSeekChangeListenerNew(this)

        // The bar is placed at param.value rather than at its default, so it shows the param's
        // current setting.
        val param: FilterParam? = findParam(type)
        if (param != null) {
            view.seekbar.reset()
            view.seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
            view.seekbar.value = param.value
            view.seekbar.tag = param
        }
    }

    /**
     * The base handling runs first. Then all six items are set up again, so each bar takes its
     * range and value from findParam for the current delegate.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()

        val redView = findViewById<AdjustItemView>(R.id.redAdjustView)
        setupItem(redView)
        val greenView = findViewById<AdjustItemView>(R.id.greenAdjustView)
        setupItem(greenView)
        val blueView = findViewById<AdjustItemView>(R.id.blueAdjustView)
        setupItem(blueView)
        val cyanView = findViewById<AdjustItemView>(R.id.cyanAdjustView)
        setupItem(cyanView)
        val magentaView = findViewById<AdjustItemView>(R.id.magentaAdjustView)
        setupItem(magentaView)
        val yellowView = findViewById<AdjustItemView>(R.id.yellowAdjustView)
        setupItem(yellowView)
    }

    override fun inflateLayout(resId: Int) {
        super.inflateLayout(resId)

        // The rgb group is shown and selected at inflation, which makes it the starting group.
        val rgbButton = findViewById<AnimateButton>(R.id.rgbItemView)
        updateSelection(rgbButton)
        findViewById<AnimateButton>(R.id.rgbItemView).setOnClickListener {
            updateSelection(findViewById<AnimateButton>(R.id.rgbItemView))
        }
        findViewById<AnimateButton>(R.id.cmyItemView).setOnClickListener {
            updateSelection(findViewById<AnimateButton>(R.id.cmyItemView))
        }
    }

    /**
     * A null seekBar or an untagged bar gives no FilterParam, and nothing is applied. The slider
     * value, not progress, is passed to applyParam.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        val param = seekBar?.tag
        if (param is FilterParam) {
            applyParam(param.type, value)
        }
    }

    /**
     * Adds nothing beyond the base handler; the filter is applied on each progress event instead.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }



}
