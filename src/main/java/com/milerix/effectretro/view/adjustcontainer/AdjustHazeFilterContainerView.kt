/*
 * Builds a haze panel whose sliders cover three color channels plus distance and slope, in two
 * slider containers that a color button and an intensity button switch between. Inflation shows
 * the color container first and wires both buttons to updateSelection. On each delegate change,
 * setupItem configures every slider, gives only the channel sliders a gradient track and tags each
 * bar with its FilterParam. onSeekProgress can then apply that param's type with the new value.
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

class AdjustHazeFilterContainerView : AdjustFilterContainerBaseView {

    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.adjust_container_view_haze)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(R.layout.adjust_container_view_haze)
    }

    /**
     * Selecting intensity, for instance, hides and deselects the color group, shows the intensity
     * container and then selects the intensity button. The button passed in is always selected
     * last.
     */
    private fun updateSelection(button: AnimateButton) {
        if(findViewById<AnimateButton>(R.id.colorItemView) == button) {
            ViewAnimator.show(findViewById<LinearLayout>(R.id.colorSeekbarContainer))
        }
        else {
            ViewAnimator.hide(findViewById<LinearLayout>(R.id.colorSeekbarContainer))
            findViewById<AnimateButton>(R.id.colorItemView).setSelected(false)
        }
        if(findViewById<AnimateButton>(R.id.intensityItemView) == button){
            ViewAnimator.show(findViewById<LinearLayout>(R.id.intensitySeekbarContainer))
        }
        else {
            ViewAnimator.hide(findViewById<LinearLayout>(R.id.intensitySeekbarContainer))
            findViewById<AnimateButton>(R.id.intensityItemView).setSelected(false)
        }

        button.setSelected(true)
    }

    private fun setupItem(view: AdjustItemView) {
        // An item matching none of the five ids keeps FILTER_NONE. Distance and slope set only a
        // type and leave colors empty.
        var type: FilterType = FilterType.FILTER_NONE
        var colors: IntArray = IntArray(0)
        var centerColors: IntArray? = null
        if(view == findViewById<AdjustItemView>(R.id.redAdjustView)) {
            type = FilterType.HAZE_R
            // Channel tracks run from fully transparent to the channel color, using two stops
            // rather than three.
            colors = intArrayOf(Color.TRANSPARENT, Color.RED)
        }
        else if(view == findViewById<AdjustItemView>(R.id.greenAdjustView)){
            type = FilterType.HAZE_G
            colors = intArrayOf(Color.TRANSPARENT, Color.GREEN)
        }
        else if(view == findViewById<AdjustItemView>(R.id.blueAdjustView)) {
            type = FilterType.HAZE_B
            colors = intArrayOf(Color.TRANSPARENT, Color.BLUE)
        }
        else if(view == findViewById<AdjustItemView>(R.id.distanceAdjustView)) {
            type = FilterType.HAZE_DISTANCE
        }
        else if(view == findViewById<AdjustItemView>(R.id.slopeAdjustView)) {
            type = FilterType.HAZE_SLOPE
        }

        // only the color items get a gradient track
        if(colors.size > 0) {
            // The track is the screen width less 130 dp. On a 1080-pixel display where
            // dpToPx(130f) gives 390, it is 690 px. The Activity cast throws ClassCastException
            // for any other context.
            val trackWidth =
                DimenUtils.getDisplayMetrics(context as Activity).widthPixels - DimenUtils.dpToPx(
                    context,
                    130f
                )
            view.seekbar.setColors(trackWidth, colors, centerColors)
            view.seekbar.setLineColor("#00000000")
        }
        // The listener is attached for every item, colored or not, each time setupItem runs.
        view.seekbar.setOnSeekChangeListenerNew(this)

        // The param goes into the seekbar tag; onSeekProgress reads it back to find the
        // filter type, so a bar with no param never applies anything.
        val param: FilterParam? = findParam(type)
        if (param != null) {
            view.seekbar.reset()
            view.seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
            view.seekbar.value = param.value
            view.seekbar.tag = param
        }
    }

    /**
     * The base handling runs first, then all five items are set up again from the current params.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()

        val redView = findViewById<AdjustItemView>(R.id.redAdjustView)
        setupItem(redView)
        val greenView = findViewById<AdjustItemView>(R.id.greenAdjustView)
        setupItem(greenView)
        val blueView = findViewById<AdjustItemView>(R.id.blueAdjustView)
        setupItem(blueView)
        val distanceView = findViewById<AdjustItemView>(R.id.distanceAdjustView)
        setupItem(distanceView)
        val slopeView = findViewById<AdjustItemView>(R.id.slopeAdjustView)
        setupItem(slopeView)
    }

    override fun inflateLayout(resId: Int) {
        super.inflateLayout(resId)

        // The color group is shown and selected at inflation, before either button listener is
        // attached.
        val colorButton = findViewById<AnimateButton>(R.id.colorItemView)
        updateSelection(colorButton)
        findViewById<AnimateButton>(R.id.intensityItemView).setOnClickListener {
            updateSelection(findViewById<AnimateButton>(R.id.intensityItemView))
        }
        findViewById<AnimateButton>(R.id.colorItemView).setOnClickListener {
            updateSelection(findViewById<AnimateButton>(R.id.colorItemView))
        }
    }

    /**
     * A null bar, or a tag that is not a FilterParam, makes the handler skip applying. Otherwise
     * the raw value goes to applyParam.
     */
    override fun onSeekProgress(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekProgress(seekBar, value, progress)
        val param = seekBar?.tag
        if (param is FilterParam) {
            applyParam(param.type, value)
        }
    }

    /**
     * No work beyond the base class; changes are applied during progress.
     */
    override fun onSeekStop(seekBar: TwoLineSeekBar?, value: Float, progress: Float) {
        super.onSeekStop(seekBar, value, progress)
    }

}
