/*
 * Drives a photo editing screen that shows one image on an OpenGL view and lets the user pick
 * effects from several horizontal lists, rebuilding the view's filter config string through a
 * FilterConfig after each choice or slider change. List picks arrive in onFilterInfoUpdated, which
 * records the item, updates lock flags, shows or hides the unlock panel and save button, and 300
 * ms later calls applyCurrentFilter to write the item into FilterConfig and push the new config.
 * Tapping an adjust type goes through onFilterItemSelected instead, which opens the matching
 * adjust panel and switches between two ConstraintSets. currentFilterType is shared state that
 * decides which parameter the intensity seek bar edits, and tabs, list picks and
 * applyCurrentFilter all overwrite it. onCreate wires lists, delegates and constraint sets first
 * and only then registers the surface callback that loads the image; that load reapplies the
 * constraint sets and hands the adapters their preview bitmaps.
 */
package com.milerix.effectretro.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.ChangeBounds
import android.support.transition.Scene
import android.support.transition.TransitionManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.appsflyer.adx.custom.utils.AppUtils
import com.balysv.materialripple.MaterialRippleLayout
import com.milerix.effectretro.R
import com.milerix.effectretro.util.CenterLinearManager
import com.milerix.effectretro.view.NormalTwoLineSeekBar
import com.milerix.effectretro.view.adjustcontainer.AdjustColorBalanceFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustColorMulFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustColorlevelGammaFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustHSLFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustHSVFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustHazeFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustNormalFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustShadowHighlightFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustVignetteFilterContainerView
import com.milerix.effectretro.view.adjustcontainer.AdjustWhitebalanceFilterContainerView

import java.text.DecimalFormat
import java.util.Random

import org.wysaid.view.CameraGLSurfaceView
import org.wysaid.view.ImageGLSurfaceView

import unnamed.AdManager
import unnamed.AdjustTypeAdapter
import unnamed.AppState
import unnamed.BaseFilter
import unnamed.BitmapScaler
import unnamed.ColorBlendFilterInfo
import unnamed.DefaultAssets
import unnamed.DimenUtils
import unnamed.DustFilter
import unnamed.ExtendedFilter
import unnamed.FilterAdapter
import unnamed.FilterChangeListener
import unnamed.FilterConfig
import unnamed.FilterRegistry
import unnamed.FilterSettings
import unnamed.FilterType
import unnamed.GlitchFilterInfo
import unnamed.GradientFilterInfo
import unnamed.ImageSaver
import unnamed.ItemSelectListener
import unnamed.LightLeakFilter
import unnamed.LockUtils
import unnamed.LookupFilter
import unnamed.MaskFilterInfo
import unnamed.PreferenceStore
import unnamed.RandomAdManager
import unnamed.ToolSelectListener
import unnamed.ViewAnimator

import galdevio.camera.com.adslib.purchase.AppPurchaseView
import galdevio.camera.com.commonlib.TwoLineSeekBar
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView

/**
 * The activity passes itself as listener to every FilterAdapter, to the AdjustTypeAdapter and to
 * each adjust container view, so selection and slider events from all of them return to the
 * override methods below. The getImageGlView, getFilterManager and getCameraView overrides expose
 * the GL view and the shared FilterConfig through these interfaces.
 */
class ImageHandleActivity : BaseActivity(), ItemSelectListener, FilterChangeListener, ToolSelectListener {

    /**
     * Thumbnail of the loaded photo, built in loadPreviewBitmap. Other code may read it, but only
     * this class replaces it.
     */
    var previewBitmap: Bitmap? = null
        private set

    /**
     * One adapter per horizontal list. Each is created in its setup method during onCreate and is
     * null before that, which is why calls on them use safe calls.
     */
    private var lookupAdapter: FilterAdapter? = null
    private var glitchAdapter: FilterAdapter? = null
    private var adjustTypeAdapter: AdjustTypeAdapter? = null
    private var lightLeakAdapter: FilterAdapter? = null
    private var colorAdapter: FilterAdapter? = null
    private var grainAdapter: FilterAdapter? = null

    /**
     * Dismissed in onPause, and only if it is showing at that moment.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * The item last reported by onFilterInfoUpdated. applyCurrentFilter reads it only when its
     * delayed call runs, so the most recent pick is the one applied.
     */
    private var currentFilterInfo: BaseFilter? = null
    /**
     * Grows by 10 on every touch event on the original image or the compare button. Divided by
     * 1000 it becomes the shader's global time, so a value of 50 gives 0.05.
     */
    private var elapsedTime = 0.0f
    /**
     * Number of showProgressTextBriefly calls whose 1500 ms timers have not run yet. The label
     * fades out only when this drops back to 0.
     */
    private var progressCount = 0

    /**
     * Each flag holds the locked value of the last item picked from its category.
     * onFilterInfoUpdated ORs all of them with premiumFlag to decide whether the unlock panel
     * replaces the save button.
     */
    private var lookupUnlocked = false
    private var glitchUnlocked = false
    private var lightLeakUnlocked = false
    private var dustUnlocked = false
    private var premiumFlag = false
    /**
     * Number of items applied on this screen so far. It is compared with a random draw before a
     * random ad may be shown.
     */
    private var appliedCount = 0

    /**
     * alternateConstraints keeps the layout as inflated. normalConstraints is the adjust layout:
     * it moves the top and bottom bars off screen and lifts the filter list above the banner. Both
     * sets are filled in setupConstraints.
     */
    private val normalConstraints = ConstraintSet()
    private val alternateConstraints = ConstraintSet()
    /**
     * True while alternateConstraints is applied. loadImage reads it to reapply whichever set is
     * current after it changes the image ratio.
     */
    private var defaultLayout = true
    /**
     * The filter whose parameter the intensity seek bar reads and writes. Tab taps, list picks and
     * applyCurrentFilter all overwrite it.
     */
    private var currentFilterType = FilterType.FILTER_LOOKUP
    /**
     * Last value reported by the intensity seek bar.
     */
    private var intensity = 1.0f
    /**
     * Written only by the ExtendedFilter branch of applyCurrentFilter.
     */
    private var previousFilterType = FilterType.FILTER_NONE
    /**
     * Holds every filter parameter, asset path and blend mode, and turns them into the config
     * string passed to setFilterWithConfig.
     */
    private var filterManager = FilterConfig()
    /**
     * Makes sure loadPreviewBitmap runs only on the first image load, however often loadImage
     * runs.
     */
    private var firstLoad = true

    /**
     * Shows the adjust container that matches filterType, hides every other one, and makes
     * filterType the seek bar's target. The six simple types share normalAdjustView, which is told
     * which type to edit. Each other type has its own container, refreshed through
     * onDelegateChanged as it becomes visible. A type that matches none of these checks leaves
     * every container hidden.
     */
    private fun showAdjustViewsForType(filterType: FilterType) {
        currentFilterType = filterType

        val secondListContainer = findViewById<android.view.View>(R.id.filterlistsecondcontainerview)
        // Clears any slide offset left on the second list container, so the panel opens at its
        // resting place.
        secondListContainer.translationY = 0.0f

        if (filterType == FilterType.EXPOSURE
            || filterType == FilterType.BRIGHTNESS
            || filterType == FilterType.HUE
            || filterType == FilterType.BLUR
            || filterType == FilterType.SHARPEN
            || filterType == FilterType.CONTRAST
        ) {
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).visibility =
                android.view.View.VISIBLE
            // One view serves six types, so it has to be told which parameter to bind before the
            // user touches it.
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).let {
                it.setCurrentFilterInfo(filterType)
            }
        } else {
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.VIGNETTE) {
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                // Called after the view is made visible so the container can refresh itself from
                // its delegate, which setupFilterDelegates set to this activity.
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.COLORLEVEL) {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.COLORBALANCE) {
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.WHITEBALNACE) {
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.COLORLEVEL) {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.COLORM) {
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.HSL) {
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).visibility =
                android.view.View.GONE
        }
        if (filterType == FilterType.HSV) {
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.Shadowhighlight) {
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).visibility =
                android.view.View.GONE
        }

        if (filterType == FilterType.HAZE) {
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).let {
                it.visibility = android.view.View.VISIBLE
                it.onDelegateChanged()
            }
        } else {
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).visibility =
                android.view.View.GONE
        }
    }

    /**
     * Builds thumbnails for the list tiles. The photo's thumbnail goes to the glitch adapter,
     * while the lookup adapter gets a fixed drawable scaled the same way, so every lookup tile
     * previews the same sample picture. The fourth argument is width*200/height in integer math: a
     * 1000x500 bitmap gives 400 and a 300x400 bitmap gives 150. A bitmap with height 0 would throw
     * on that division.
     */
    private fun loadPreviewBitmap(source: Bitmap) {
        previewBitmap = BitmapScaler.scale(source, false, 200, source.width * 200 / source.height)
        var normalBitmap = BitmapFactory.decodeResource(resources, R.drawable.lookup_preview_normal)
        normalBitmap = BitmapScaler.scale(normalBitmap, false, 200, normalBitmap.width * 200 / normalBitmap.height)
        // Adapter changes must happen on the main thread. runOnUiThread runs the block at once
        // when already on it and posts it otherwise.
        runOnUiThread {
            lookupAdapter?.setPreviewBitmap(normalBitmap)
            lookupAdapter?.notifyDataSetChanged()
            glitchAdapter?.setPreviewBitmap(previewBitmap)
            glitchAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Switches the bottom toolbar tab. Each tab block runs on its own: the tapped tab is marked
     * selected and its list shown, while every other tab is deselected and its list hidden.
     * currentFilterType ends as the tapped tab's type, except that the edit tab leaves it
     * unchanged. The seek bar is hidden first because it was bound to the previous tab's filter.
     */
    private fun selectToolTab(ripple: MaterialRippleLayout) {
        ViewAnimator.hide(findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar))

        if (ripple == findViewById<MaterialRippleLayout>(R.id.filterbutton)) {
            currentFilterType = FilterType.FILTER_LOOKUP
            findViewById<ImageView>(R.id.filterImageView).isSelected = true
            ViewAnimator.show(findViewById<RecyclerView>(R.id.lookupfilterlistview))
        } else {
            findViewById<ImageView>(R.id.filterImageView).isSelected = false
            ViewAnimator.hide(findViewById<RecyclerView>(R.id.lookupfilterlistview))
            // 400 ms after the hide, the hidden list's translationY is set back to 0, so a later
            // show starts from the list's own position.
            android.os.Handler().postDelayed({
                findViewById<RecyclerView>(R.id.lookupfilterlistview).translationY = 0.0f
            }, 400)
        }

        if (ripple == findViewById<MaterialRippleLayout>(R.id.glitchbutton)) {
            findViewById<ImageView>(R.id.glitchImageView).isSelected = true
            currentFilterType = FilterType.GLITCH
            ViewAnimator.show(findViewById<RecyclerView>(R.id.glitchlistview))
        } else {
            findViewById<ImageView>(R.id.glitchImageView).isSelected = false
            ViewAnimator.hide(findViewById<RecyclerView>(R.id.glitchlistview))
            android.os.Handler().postDelayed({
                findViewById<RecyclerView>(R.id.glitchlistview).translationY = 0.0f
            }, 400)
        }

        if (ripple == findViewById<MaterialRippleLayout>(R.id.lightleakbutton)) {
            findViewById<ImageView>(R.id.lightleakImageView).isSelected = true
            currentFilterType = FilterType.LightLeak
            ViewAnimator.show(findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer))
        } else {
            findViewById<ImageView>(R.id.lightleakImageView).isSelected = false
            ViewAnimator.hide(findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer))
            android.os.Handler().postDelayed({
                findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).translationY = 0.0f
            }, 400)
        }

        if (ripple == findViewById<MaterialRippleLayout>(R.id.palettebutton)) {
            findViewById<ImageView>(R.id.paletteImageView).isSelected = true
            currentFilterType = FilterType.ColorBlend
            ViewAnimator.show(findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer))
        } else {
            findViewById<ImageView>(R.id.paletteImageView).isSelected = false
            ViewAnimator.hide(findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer))
            android.os.Handler().postDelayed({
                findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).translationY = 0.0f
            }, 400)
        }

        if (ripple == findViewById<MaterialRippleLayout>(R.id.grainbutton)) {
            findViewById<ImageView>(R.id.dustImageView).isSelected = true
            currentFilterType = FilterType.Grain
            ViewAnimator.show(findViewById<RecyclerView>(R.id.grainlistview))
        } else {
            findViewById<ImageView>(R.id.dustImageView).isSelected = false
            ViewAnimator.hide(findViewById<RecyclerView>(R.id.grainlistview))
            android.os.Handler().postDelayed({
                findViewById<RecyclerView>(R.id.grainlistview).translationY = 0.0f
            }, 400)
        }

        // The vignette tab marks the ripple itself as selected rather than an inner image, and its
        // container gets no delayed translation reset.
        if (ripple == findViewById<MaterialRippleLayout>(R.id.vignettebutton)) {
            findViewById<MaterialRippleLayout>(R.id.vignettebutton).isSelected = true
            currentFilterType = FilterType.VIGNETTE
            ViewAnimator.show(findViewById<FrameLayout>(R.id.vignetteContainer))
        } else {
            findViewById<MaterialRippleLayout>(R.id.vignettebutton).isSelected = false
            ViewAnimator.hide(findViewById<FrameLayout>(R.id.vignetteContainer))
        }

        // The edit tab only toggles the adjust type list. Picking a type there later goes through
        // onFilterItemSelected.
        if (ripple == findViewById<MaterialRippleLayout>(R.id.editbarbutton)) {
            findViewById<ImageView>(R.id.editImageView).isSelected = true
            ViewAnimator.show(findViewById<RecyclerView>(R.id.adjusttypelistview))
        } else {
            findViewById<ImageView>(R.id.editImageView).isSelected = false
            ViewAnimator.hide(findViewById<RecyclerView>(R.id.adjusttypelistview))
        }
    }

    private fun showProgressText(text: String) {
        findViewById<TextView>(R.id.showProgressTextView).text = text
        ViewAnimator.show(findViewById<TextView>(R.id.showProgressTextView))
    }

    /**
     * Loads the min, max, default, step and current value of filterType's parameter from
     * filterManager into the seek bar. The range is set before the value, so the value is placed
     * on the new scale.
     */
    private fun bindSeekBarToFilter(seekBar: TwoLineSeekBar, filterType: FilterType) {
        val filterParam = filterManager.getParam(filterType)
        filterParam?.let {
            seekBar.reset()
            seekBar.setRange(it.minValue, it.maxValue, it.defaultValue, it.stepValue)
            seekBar.value = it.value
        }
    }

    /**
     * With show true, it applies normalConstraints, the adjust layout with the bars pushed off
     * screen. With false, it returns to alternateConstraints. defaultLayout records the choice for
     * loadImage. ChangeBounds over a Scene of the same layout animates the views into their new
     * bounds. The seek bar is hidden in both directions.
     */
    private fun animateLayoutChange(show: Boolean) {
        defaultLayout = !show
        val target = if (show) normalConstraints else alternateConstraints
        target.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
        val transition = ChangeBounds()
        transition.addListener(NoopTransitionListener())
        TransitionManager.go(Scene(findViewById<ConstraintLayout>(R.id.constraintLayout)), transition)
        findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar).visibility = android.view.View.GONE
    }

    /**
     * Shows a label for 1500 ms after the latest call. For example, calls at 0 ms and 1000 ms
     * raise the count to 2; the first timer at 1500 ms lowers it to 1, so nothing fades; the
     * second at 2500 ms lowers it to 0 and starts a 400 ms fade.
     */
    private fun showProgressTextBriefly(text: String) {
        progressCount++
        findViewById<TextView>(R.id.showProgressTextView).text = text
        findViewById<TextView>(R.id.showProgressTextView).visibility = android.view.View.VISIBLE
        findViewById<TextView>(R.id.showProgressTextView).bringToFront()

        android.os.Handler().postDelayed({
            progressCount--
            if (progressCount == 0) {
                findViewById<TextView>(R.id.showProgressTextView).clearAnimation()
                ViewAnimator.fadeOut(findViewById<TextView>(R.id.showProgressTextView), 400)
            }
        }, 1500)
    }

    /**
     * Both sets are cloned from the inflated layout before anything changes it, so
     * alternateConstraints keeps the starting arrangement. normalConstraints then anchors the top
     * bar's bottom edge to the parent's top and the bottom bar's top edge to the parent's bottom,
     * which puts both bars just outside the screen.
     */
    private fun setupConstraints() {
        alternateConstraints.clone(findViewById<ConstraintLayout>(R.id.constraintLayout))
        normalConstraints.clone(findViewById<ConstraintLayout>(R.id.constraintLayout))
        // The type label is pinned to the parent's top.
        normalConstraints.clear(R.id.filtertypetextview, ConstraintSet.BOTTOM)
        normalConstraints.connect(R.id.filtertypetextview, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        normalConstraints.clear(R.id.topbarcontainer, ConstraintSet.TOP)
        normalConstraints.connect(R.id.topbarcontainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        normalConstraints.clear(R.id.bottombarcontainer, ConstraintSet.BOTTOM)
        normalConstraints.connect(R.id.bottombarcontainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        normalConstraints.clear(R.id.filterlistviewcontainer, ConstraintSet.TOP)
        // In adjust mode the filter list sits directly above the banner container.
        normalConstraints.connect(R.id.filterlistviewcontainer, ConstraintSet.BOTTOM, R.id.bannerAdContainer, ConstraintSet.TOP, 0)
        val backButton = findViewById<ImageButton>(R.id.filterconpletebutton)
        // The done button leaves adjust mode by going back to alternateConstraints.
        backButton.setOnClickListener { animateLayoutChange(false) }
    }

    /**
     * Image loading waits for the GL surface. loadImage runs every time this callback fires, and
     * firstLoad keeps the thumbnail work to the first run.
     */
    private fun initGlSurface() {
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setSurfaceCreatedCallback(object : ImageGLSurfaceView.OnSurfaceCreatedCallback {
            override fun surfaceCreated() {
                loadImage()
            }
        })
    }

    /**
     * Uses DefaultAssets.previewBitmap when it is set and falls back to a bundled drawable
     * otherwise. The GL view gets the bitmap, fill display mode, the current config string and the
     * stored global time. View changes then run through runOnUiThread.
     */
    private fun loadImage() {
        val bitmap = DefaultAssets.previewBitmap ?: BitmapFactory.decodeResource(resources, R.drawable.bitmap1)
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setImageBitmap(bitmap)
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).displayMode = ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterIGlobalTime(DefaultAssets.globalTime)

        runOnUiThread {
            // The ratio comes from the pixel size, so a 1080x1440 bitmap gives "1080:1440". It is
            // written into both sets so the image frame keeps the photo's shape in either layout.
            normalConstraints.setDimensionRatio(R.id.filterviewcontainer, "${bitmap.width}:${bitmap.height}")
            alternateConstraints.setDimensionRatio(R.id.filterviewcontainer, "${bitmap.width}:${bitmap.height}")
            // Editing a ConstraintSet does not change the screen by itself, so the set currently
            // in use is reapplied. defaultLayout true means alternateConstraints is the active
            // one.
            if (defaultLayout) {
                alternateConstraints.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
            } else {
                normalConstraints.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
            }
            if (findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).visibility != android.view.View.VISIBLE) {
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).visibility = android.view.View.VISIBLE
            }
            // originImageView shows the unfiltered bitmap behind the GL view. The compare button
            // brings it to the front.
            findViewById<ImageView>(R.id.originImageView).setImageBitmap(bitmap)
            findViewById<ImageView>(R.id.originImageView).visibility = android.view.View.VISIBLE
            findViewById<ImageView>(R.id.originImageView).scaleType = ImageView.ScaleType.FIT_CENTER
            if (firstLoad) {
                firstLoad = false
                loadPreviewBitmap(bitmap)
            }
        }
    }

    private fun setupClickListeners() {
        // The unlock-all button is hidden when LockUtils.isAllLocked returns true, the same check
        // onCreate uses to skip the banner.
        if (LockUtils.isAllLocked(this)) {
            findViewById<TextView>(R.id.unlockallbutton).visibility = android.view.View.GONE
        }

        findViewById<TextView>(R.id.unlockallbutton).setOnClickListener { purchaseUnlockAll() }

        findViewById<Button>(R.id.savebutton).setOnClickListener { saveImageToGallery() }

        findViewById<ImageButton>(R.id.backcapturebutton2).setOnClickListener { finish() }

        findViewById<MaterialRippleLayout>(R.id.filterbutton).setOnClickListener {
            selectToolTab(findViewById(R.id.filterbutton))
        }

        findViewById<MaterialRippleLayout>(R.id.glitchbutton).setOnClickListener {
            selectToolTab(findViewById(R.id.glitchbutton))
        }

        findViewById<MaterialRippleLayout>(R.id.palettebutton).setOnClickListener {
            selectToolTab(findViewById(R.id.palettebutton))
        }

        findViewById<MaterialRippleLayout>(R.id.vignettebutton).setOnClickListener {
            selectToolTab(findViewById(R.id.vignettebutton))
        }

        findViewById<MaterialRippleLayout>(R.id.grainbutton).setOnClickListener {
            selectToolTab(findViewById(R.id.grainbutton))
        }

        findViewById<MaterialRippleLayout>(R.id.lightleakbutton).setOnClickListener {
            selectToolTab(findViewById(R.id.lightleakbutton))
        }

        findViewById<MaterialRippleLayout>(R.id.editbarbutton).setOnClickListener {
            selectToolTab(findViewById(R.id.editbarbutton))
        }

        // The seek bar line width is given in dp and converted to pixels for this screen's
        // density.
        findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar).setLineWidth(DimenUtils.dpToPx(this, 3.0f))

        findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar).setOnSeekChangeListenerNew(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekStart(seekBar: TwoLineSeekBar) {
            }

            // Each move stores the value and passes it to filterManager for currentFilterType
            // together with the GL view. It then shows the value with two decimals, for example
            // 0.5 as "0.50" and 1 as "1.00".
            override fun onSeekProgress(seekBar: TwoLineSeekBar, value: Float, progress: Float) {
                intensity = value
                filterManager.setIntensity(value, currentFilterType, findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView))
                val formatted = DecimalFormat("##0.00").format(value)
                showProgressText(formatted)
            }

            override fun onSeekStop(seekBar: TwoLineSeekBar, value: Float, progress: Float) {
                // The value label disappears as soon as the finger lifts.
                hideProgressText()
            }
        })

        // Every touch event adds 10 to elapsedTime, but only down and move events push the new
        // time, elapsedTime/1000, to the GL view. For example, five events starting from 0 give 50
        // and a global time of 0.05. Returning true consumes the gesture, so the rest of its
        // events keep arriving here.
        findViewById<ImageView>(R.id.originImageView).setOnTouchListener { _, motionEvent ->
            elapsedTime += 10.0f
            if (motionEvent == null || motionEvent.action != MotionEvent.ACTION_DOWN) {
                if (motionEvent != null) {
                    if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                        getImageGlView().setFilterIGlobalTime(elapsedTime / 1000.0f)
                    }
                }
            } else {
                getImageGlView().setFilterIGlobalTime(elapsedTime / 1000.0f)
            }
            true
        }

        // While the finger is down or moving, the unfiltered image is brought above the GL view.
        // Any other action, such as up or cancel, puts the GL view back on top. The counter grows
        // here too, but its time is not pushed.
        findViewById<ImageButton>(R.id.compareButton).setOnTouchListener { _, motionEvent ->
            elapsedTime += 10.0f
            if (motionEvent == null || motionEvent.action != MotionEvent.ACTION_DOWN) {
                if (motionEvent == null || motionEvent.action != MotionEvent.ACTION_MOVE) {
                    findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).bringToFront()
                } else {
                    findViewById<ImageView>(R.id.originImageView).bringToFront()
                }
            } else {
                findViewById<ImageView>(R.id.originImageView).bringToFront()
            }
            true
        }
    }

    private fun hideProgressText() {
        ViewAnimator.hide(findViewById<TextView>(R.id.showProgressTextView))
    }

    /**
     * Sets up two lists: the adjust type list, which stays hidden until the edit tab shows it, and
     * the glitch list, filled with FilterRegistry.allFilters. Change animations are turned off so
     * that an item refresh redraws the tile without a crossfade.
     */
    private fun setupAdjustTypeList() {
        val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.adjusttypelistview).layoutManager = layoutManager
        adjustTypeAdapter = AdjustTypeAdapter(FilterRegistry.Companion.adjustFilters)
        findViewById<RecyclerView>(R.id.adjusttypelistview).adapter = adjustTypeAdapter
        adjustTypeAdapter?.setListener(this)
        (findViewById<RecyclerView>(R.id.adjusttypelistview).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        val glitchLayoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.glitchlistview).layoutManager = glitchLayoutManager
        glitchAdapter = FilterAdapter(FilterRegistry.Companion.allFilters, false)
        findViewById<RecyclerView>(R.id.glitchlistview).adapter = glitchAdapter
        glitchAdapter?.setListener(this)
        (findViewById<RecyclerView>(R.id.glitchlistview).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(R.id.adjusttypelistview).visibility = android.view.View.GONE
    }

    /**
     * Each adjust container gets this activity as its delegate, so its edits call back into the
     * FilterChangeListener methods here and reach the same filterManager and GL view.
     */
    private fun setupFilterDelegates() {
        findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).setFilterDelegate(this)
        findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).setFilterDelegate(this)
        findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).setFilterDelegate(this)
        findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).setFilterDelegate(this)
        findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).setFilterDelegate(this)
        findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).setFilterDelegate(this)
        findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).setFilterDelegate(this)
        findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).setFilterDelegate(this)
        findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).setFilterDelegate(this)
        findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).setFilterDelegate(this)
    }

    /**
     * The lookup list uses the same centered horizontal layout manager as the other lists, and its
     * tile picks arrive in onFilterInfoUpdated.
     */
    private fun setupLookupList() {
        val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.lookupfilterlistview).layoutManager = layoutManager
        lookupAdapter = FilterAdapter(FilterRegistry.Companion.lookupFilters, false)
        findViewById<RecyclerView>(R.id.lookupfilterlistview).adapter = lookupAdapter
        lookupAdapter?.setListener(this)
        (findViewById<RecyclerView>(R.id.lookupfilterlistview).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * The light leak list sits in a TypeBtnRecylerView, which pairs the list with a button. The
     * button cycles the light leak blend mode in filterManager, shows the new mode's name in
     * capitals and rebuilds the GL filter at once, pushing the elapsed time again. The label is
     * also set once during setup so it matches the starting mode.
     */
    private fun setupLightLeakList() {
        val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).recyclerView.layoutManager = layoutManager
        lightLeakAdapter = FilterAdapter(FilterRegistry.Companion.lightLeakFilters, true)
        findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).recyclerView.adapter = lightLeakAdapter
        lightLeakAdapter?.setListener(this)
        (findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).typeButton.setOnClickListener {
            filterManager.cycleLightLeakBlendMode()
            findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).typeButton.text = filterManager.getLightLeakBlendName().toUpperCase()
            findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterIGlobalTime(elapsedTime / 1000)
        }
        val blendName = filterManager.getLightLeakBlendName().toUpperCase()
        findViewById<TypeBtnRecylerView>(R.id.lightleaklistcontainer).typeButton.text = blendName
    }

    /**
     * Same arrangement as the light leak list, except that the button cycles the pixel blend mode
     * used by color blend items.
     */
    private fun setupColorList() {
        val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).recyclerView.layoutManager = layoutManager
        colorAdapter = FilterAdapter(FilterRegistry.Companion.colorFilters, true)
        findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).recyclerView.adapter = colorAdapter
        colorAdapter?.setListener(this)
        (findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).typeButton.setOnClickListener {
            filterManager.cyclePixBlendMode()
            findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).typeButton.text = filterManager.getPixBlendModeName().toUpperCase()
            findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterIGlobalTime(elapsedTime / 1000)
        }
        val pixBlendName = filterManager.getPixBlendModeName().toUpperCase()
        findViewById<TypeBtnRecylerView>(R.id.colorlistcontainer).typeButton.text = pixBlendName
    }

    /**
     * The grain list shows FilterRegistry.dustFilters, and its picks reach applyCurrentFilter as
     * DustFilter items.
     */
    private fun setupGrainList() {
        val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.grainlistview).layoutManager = layoutManager
        grainAdapter = FilterAdapter(FilterRegistry.Companion.dustFilters, true)
        findViewById<RecyclerView>(R.id.grainlistview).adapter = grainAdapter
        grainAdapter?.setListener(this)
        (findViewById<RecyclerView>(R.id.grainlistview).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * Reads the rendered result from the GL view and then, on the main thread, hands the bitmap to
     * ImageSaver. onSaved switches to the main thread again before it touches any view.
     */
    private fun saveImageToGallery() {
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).getResultBitmap(object : ImageGLSurfaceView.QueryResultBitmapCallback {
            override fun get(bitmap: Bitmap) {
                runOnUiThread {
                    ImageSaver.saveBitmap(this@ImageHandleActivity, bitmap, true, null, object : ImageSaver.SaveListener {
                        override fun onSaved(success: Boolean, path: String?) {
                            runOnUiThread {
                                // The save can fail, or finish after the screen is gone. UI work
                                // and the share chooser are skipped then.
                                if (success && !AppState.instance.isActivityDestroyed(this@ImageHandleActivity)) {
                                    // The saved path is stored under a fixed preference key and
                                    // also passed as Uri.parse(path) to a share chooser with type
                                    // image/jpeg.
                                    PreferenceStore.putString(this@ImageHandleActivity, "GELLRYBUTTON_IMAGE", path)
                                    Toast.makeText(this@ImageHandleActivity, "Save photo successfully!", Toast.LENGTH_SHORT).show()
                                    val shareIntent = Intent(Intent.ACTION_SEND)
                                    shareIntent.type = "image/jpeg"
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                                    startActivity(Intent.createChooser(shareIntent, "Select"))
                                }
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * Toggles the intensity seek bar. Before showing it, the bar is rebound to currentFilterType
     * so its range and value match the filter now being edited.
     */
    override fun onSeekBarPanelToggled() {
        if (findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar).visibility == android.view.View.VISIBLE) {
            ViewAnimator.hide(findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar))
        } else {
            bindSeekBarToFilter(findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar), currentFilterType)
            ViewAnimator.show(findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar))
        }
    }

    /**
     * Runs when an adjust type is tapped. If the item is locked and LockUtils.isLocked returns
     * false, the unlock dialog appears, accepting it starts purchaseUnlockAll, and no panel opens.
     * Otherwise the matching panel opens, the type label shows the title, the layout switches to
     * adjust mode, and the list container is brought to the front so it draws above the image.
     */
    override fun onFilterItemSelected(filter: BaseFilter) {
        if (filter.locked && !LockUtils.isLocked(this, filter.id, filter.category)) {
            RandomAdManager.instance.showUnlockDialog(
                this,
                R.drawable.dialog_header,
                "Adjust tool",
                object : RandomAdManager.UnlockCallback {
                    override fun onUnlocked() {
                        purchaseUnlockAll()
                    }
                }
            )
            return
        }
        showAdjustViewsForType(filter.type)
        findViewById<TextView>(R.id.filtertypetextview).text = filter.title
        animateLayoutChange(true)
        findViewById<FrameLayout>(R.id.filterlistviewcontainer).bringToFront()
    }

    /**
     * Entry point for picks from the effect lists. Order matters: the item and counter are
     * recorded first, then the category flags, then the brief label, then the unlock check, and
     * the actual filter change comes last after a delay.
     */
    override fun onFilterInfoUpdated(filter: BaseFilter, position: Int) {
        currentFilterInfo = filter
        appliedCount++

        when (filter) {
            is LightLeakFilter -> {
                // Each branch copies the item's locked flag into its category flag, and the first
                // matching branch wins. FilterSettings items share glitchUnlocked with
                // GlitchFilterInfo, and items of any other type change no flag.
                lightLeakUnlocked = filter.locked
            }
            is LookupFilter -> {
                // A lookup pick also points the seek bar at the lookup intensity straight away.
                currentFilterType = FilterType.FILTER_LOOKUP
                lookupUnlocked = filter.locked
            }
            is DustFilter -> {
                dustUnlocked = filter.locked
            }
            is GlitchFilterInfo -> {
                glitchUnlocked = filter.locked
            }
            is FilterSettings -> {
                glitchUnlocked = filter.locked
            }
        }

        // Lookup items show their subtitle in the brief label, and all other items show their
        // title.
        val title = when (filter) {
            is LookupFilter -> filter.subtitle
            else -> filter.title
        }
        showProgressTextBriefly(title)

        // Flags keep their value across categories, so a locked light leak still counts after a
        // free lookup is picked. In that case, only LockUtils.isLocked for the newly picked item
        // can clear the unlock panel.
        val needsUnlock = dustUnlocked || lightLeakUnlocked || lookupUnlocked || premiumFlag || glitchUnlocked
        if (!needsUnlock || LockUtils.isLocked(this, filter.id, filter.category)) {
            findViewById<AppPurchaseView>(R.id.apppurchaseview).hideUnlockPanel()
            findViewById<Button>(R.id.savebutton).visibility = android.view.View.VISIBLE
            // The draw is 1 to 5, so the first pick never triggers an ad. A third pick passes only
            // on a draw of 1 or 2, a 2 in 5 chance, and from the sixth pick on, every pick passes.
            if (appliedCount > Random().nextInt(5) + 1) {
                RandomAdManager.instance.maybeShowRandomAd(this)
            }
        } else {
            // The unlock panel is shown for the picked item's category, and saving is hidden until
            // that case clears.
            findViewById<AppPurchaseView>(R.id.apppurchaseview).showUnlockPanel(filter.category)
            findViewById<Button>(R.id.savebutton).visibility = android.view.View.GONE
        }

        // The filter is applied 300 ms later from whatever currentFilterInfo holds at that moment,
        // so two picks within 300 ms both apply the second item.
        android.os.Handler().postDelayed({ applyCurrentFilter() }, 300)
    }

    /**
     * Hook through which the adjust containers show or hide the shared value label.
     */
    override fun setProgressVisible(text: String, visible: Boolean) {
        if (visible) {
            showProgressText(text)
        } else {
            hideProgressText()
        }
    }

    /**
     * Writes currentFilterInfo into filterManager according to its type and pushes the rebuilt
     * config to the GL view, with the first matching branch winning. When the field is null or
     * matches no branch, only the global time push and the seek bar rebind at the end run.
     */
    override fun applyCurrentFilter() {
        val filter = currentFilterInfo
        when (filter) {
            is LightLeakFilter -> {
                filterManager.setLightLeakPath(filter.assetPath)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
            is ExtendedFilter -> {
                // Adjust items only retarget the seek bar here, and no config string is rebuilt in
                // this branch.
                val type = filter.type
                previousFilterType = type
                currentFilterType = type
            }
            is DustFilter -> {
                filterManager.setGrainPath(filter.assetPath)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
            is LookupFilter -> {
                currentFilterType = FilterType.FILTER_LOOKUP
                filterManager.setLutPath(filter.assetPath)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
            is MaskFilterInfo -> {
                filterManager.setMaskPath(filter.maskPath)
                // Mask strength is read after the path is set, and the config string is built only
                // once that strength is settled.
                val maskParam = filterManager.getParam(FilterType.MASKILTER)
                // A selected mask with a zero strength would look unchanged, so it starts at 0.5
                // instead, before the filter string is built.
                if (maskParam.value == 0.0f) {
                    maskParam.value = 0.5f
                }
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
            is GradientFilterInfo -> {
                filterManager.setGradientPath(filter.gradientPath)
                // Gradients follow the same rule as masks: a zero strength is raised to 0.5 before
                // the config is built.
                val gradientParam = filterManager.getParam(FilterType.Gradient)
                if (gradientParam.value == 0.0f) {
                    gradientParam.value = 0.5f
                }
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
            is ColorBlendFilterInfo -> {
                val r = filter.getRed()
                val g = filter.getGreen()
                val b = filter.getBlue()
                filterManager.setPixBlendColor(r, g, b)
                // The default color turns pixel blending off while its color is still stored, and
                // any other color turns it on. A zero strength is raised to 1.0 so a new color
                // shows at full strength.
                if (filter.isDefault) {
                    filterManager.setPixBlendEnabled(false)
                } else {
                    filterManager.setPixBlendEnabled(true)
                }
                val param = filterManager.getParam(FilterType.ColorBlend)
                if (param.value == 0.0f) {
                    param.value = 1.0f
                }
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
            is FilterSettings -> {
                // The 3D effect gets the item's chromatic aberration settings and a 0.5 strength
                // if it was at zero. The glitch strength is set to 0, both in filterManager and
                // directly on the GL view at the glitch parameter's index, so the two effects do
                // not stack.
                currentFilterType = FilterType.ThreeD_Effect
                filterManager.setChromaticAberration(filter)
                val threeDParam = filterManager.getParam(FilterType.ThreeD_Effect)
                if (threeDParam.value == 0.0f) {
                    threeDParam.value = 0.5f
                }
                val glitchParam = filterManager.getParam(FilterType.GLITCH)
                glitchParam.value = 0.0f
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterIntensityForIndexNew(0.0f, glitchParam.index, 1, true)
            }
            is GlitchFilterInfo -> {
                // Glitch is the reverse of the 3D branch: glitch strength is set to 1 if it was at
                // zero, and 3D is set to 0. elapsedTime restarts at 50, so the effect begins again
                // at a global time of 0.05. The item's parameters are written into filterManager
                // before the config string is built.
                currentFilterType = FilterType.GLITCH
                val glitchParam = filterManager.getParam(FilterType.GLITCH)
                if (glitchParam.value == 0.0f) {
                    glitchParam.value = 1.0f
                }
                filterManager.getParam(FilterType.ThreeD_Effect).value = 0.0f
                elapsedTime = 50.0f
                filterManager.setGlitchParams(filter.getFilterString())
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterWithConfig(filterManager.buildFilterString())
            }
        }
        // Every path ends by pushing the elapsed time and binding the seek bar to
        // currentFilterType, so the slider always reflects the filter just applied.
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).setFilterIGlobalTime(elapsedTime / 1000.0f)
        bindSeekBarToFilter(findViewById<NormalTwoLineSeekBar>(R.id.lookupfilterSeekBar), currentFilterType)
    }

    /**
     * This screen has no camera, so callers of this interface get null here.
     */
    override fun getCameraView(): CameraGLSurfaceView? = null
    override fun getImageGlView(): ImageGLSurfaceView = findViewById(R.id.imageFilterGlView)
    override fun getFilterManager(): FilterConfig = filterManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result delivered here is forwarded to the purchase view after the base
        // class has handled it.
        findViewById<AppPurchaseView>(R.id.apppurchaseview).handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The layout is inflated first because every setup step looks up its views. The constraint
     * sets are cloned before initGlSurface registers the callback that reapplies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polarr_image)
        AppUtils.showFullScreenAdsTargetCountry(this, "full_edit")
        setupClickListeners()
        setupConstraints()
        setupAdjustTypeList()
        setupLookupList()
        setupFilterDelegates()
        setupLightLeakList()
        setupGrainList()
        setupColorList()
        initGlSurface()
        // Posting delays the tab selection until after onCreate returns. The glitch tab then
        // starts selected, and currentFilterType becomes GLITCH instead of its FILTER_LOOKUP
        // default.
        findViewById<MaterialRippleLayout>(R.id.glitchbutton).post {
            selectToolTab(findViewById(R.id.glitchbutton))
        }
        val allLocked = LockUtils.isAllLocked(this)
        // Users who have not bought unlock-all see the banner ad.
        if (!allLocked) {
            findViewById<FrameLayout>(R.id.bannerAdContainer).visibility = android.view.View.VISIBLE
            AdManager.getInstance().load(this)
            AdManager.getInstance().show(this, findViewById<FrameLayout>(R.id.bannerAdContainer))
        }
    }

    override fun onDestroy() {
        // Only delegates to the base class; nothing is released here.
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The GL view is paused together with the activity, and onResume resumes it.
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).onPause()
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Counterpart of the onPause call, so GL rendering resumes whenever the screen returns.
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).onResume()
    }

    /**
     * Transition listener whose callbacks are all empty. animateLayoutChange attaches it to each
     * ChangeBounds, and nothing reacts to the transition's events.
     */
    class NoopTransitionListener : android.support.transition.Transition.TransitionListener {
        override fun onTransitionStart(transition: android.support.transition.Transition) {}
        override fun onTransitionEnd(transition: android.support.transition.Transition) {}
        override fun onTransitionCancel(transition: android.support.transition.Transition) {}
        override fun onTransitionPause(transition: android.support.transition.Transition) {}
        override fun onTransitionResume(transition: android.support.transition.Transition) {}
    }
}
