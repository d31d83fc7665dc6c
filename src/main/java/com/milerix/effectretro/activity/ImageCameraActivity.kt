/*
 * Runs the photo camera screen: a CameraGLSurfaceView shows a live filtered preview, and a
 * horizontal filter list feeds selections into one shared FilterConfig, filterChain. Each
 * selection writes its own slot on that config and pushes a freshly built filter string to the
 * camera, so effects from different categories stack. A capture (immediate or after a 3 or 10
 * second countdown) or a single album pick puts a bitmap and a new FilterConfig filled by copyFrom
 * into DefaultAssets statics, then launches ImageHandleActivity. The two ConstraintSets are cloned
 * from the inflated layout in onCreate, so setupConstraints must run after setContentView. The
 * camera permission is checked on every onResume and the camera is released on every onPause.
 */
package com.milerix.effectretro.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.support.constraint.ConstraintSet
import android.support.transition.TransitionManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.milerix.effectretro.R
import com.milerix.effectretro.util.CenterLinearManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget

import java.io.File

import kotlinx.android.synthetic.main.activity_image_camera.*

import org.wysaid.camera.CameraInstance
import org.wysaid.view.CameraGLSurfaceView

import unnamed.AdManager
import unnamed.AppState
import unnamed.BaseFilter
import unnamed.BitmapScaler
import unnamed.ButtonTinter
import unnamed.ColorBlendFilterInfo
import unnamed.DefaultAssets
import unnamed.DimenUtils
import unnamed.DustFilter
import unnamed.FilterAdapter
import unnamed.FilterConfig
import unnamed.FilterRegistry
import unnamed.FilterType
import unnamed.GlitchFilterInfo
import unnamed.GradientFilterInfo
import unnamed.InterstitialAdManager
import unnamed.ItemSelectListener
import unnamed.LightLeakFilter
import unnamed.LockUtils
import unnamed.LookupFilter
import unnamed.MaskFilterInfo
import unnamed.PermissionUtils
import unnamed.PreferenceStore
import unnamed.RandomAdManager
import unnamed.FilterSettings
import unnamed.ViewAnimator

import galdevio.camera.com.adslib.locads.LocalConfig

class ImageCameraActivity : BaseActivity(), ItemSelectListener {

    /**
     * Holds either 0.75 (3:4) or 1.0 (square); toggleAspectRatio assigns only these two constants,
     * so the exact == checks elsewhere are reliable.
     */
    private var aspectRatio: Float = 0.75f

    /**
     * Both sets are filled from the same layout in setupConstraints; only the square set is then
     * changed.
     */
    private val squareConstraints = ConstraintSet()
    private val fullConstraints = ConstraintSet()
    /**
     * Cycled 0 → 3 → 10 → 0 by cycleDelay; a value outside these three matches no branch there and
     * would stop the cycle.
     */
    private var delaySeconds: Int = 0
    /**
     * Shared mutable filter state: every filter branch in applyCurrentFilter writes into it and
     * rebuilds the whole string, and captures and album picks hand on a separate FilterConfig
     * filled by copyFrom.
     */
    private var filterChain = FilterConfig()
    /**
     * Last item picked in the list, read by applyCurrentFilter either right away or after an
     * unlock.
     */
    private var curFilterInfo: BaseFilter = BaseFilter()
    private var currentFilterType: FilterType = FilterType.FILTER_LOOKUP
    private var intensity = 1.0f
    private var defaultFilterType = FilterType.FILTER_NONE
    private var previewBitmap: Bitmap? = null
    private var filterAdapter: FilterAdapter? = null
    /**
     * Number of hide callbacks still pending from showProgressText, so only the last one fades the
     * label.
     */
    private var pendingCount = 0
    /**
     * Kept so onPause can dismiss a rationale dialog that is still showing.
     */
    private var rationaleDialog: AlertDialog? = null
    /**
     * Starts false, so the updateFlashMode call in setupCamera begins with the flash off.
     */
    private var flashOn: Boolean = false

    /**
     * Order matters: previewBitmap must exist before setupFilterList hands it to the adapter, and
     * the layout must be inflated before the constraint sets are cloned from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_camera)

        //Init
        setupCamera()
        setupConstraints()

        previewBitmap = BitmapFactory.decodeResource(resources, R.drawable.lookup_preview_normal)
        // The last argument keeps the aspect ratio at 200 px on the other side, by integer
        // arithmetic: a 300×400 drawable gives 300*200/400 = 150.
        previewBitmap = BitmapScaler.scale(
            previewBitmap, false,
            200,
            previewBitmap!!.width * 200 / previewBitmap!!.height
        )

        setupFilterList()
        bindClickListeners()

        loadGalleryButton()
        LocalConfig.instance().handleConfigView2(
            camlocaladContainer, camlocaladImageview
            , camlocaladTextView
        )


    }

    /**
     * Thumbnails the gallery button from a path saved under a preference key, but only when the
     * storage permission is granted and that file exists; every other branch loads the default
     * drawable. The rationale branch never continues the token, so it shows no system prompt.
     */
    private fun loadGalleryButton() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    val defOption = RequestOptions()

                    Glide.with(this@ImageCameraActivity)
                        .asDrawable()
                        .load(R.drawable.bg_btngallery)
                        .apply(defOption)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this@ImageCameraActivity.gallerybutton)

                    Toast.makeText(
                        this@ImageCameraActivity,
                        "Permission Denied!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    val defOption = RequestOptions()
                    val camuricache = PreferenceStore.getString(
                        this@ImageCameraActivity,
                        "GELLRYBUTTON_IMAGE",
                        ""
                    )

                    val fromcachefile = File(camuricache)
                    // A missing or deleted cached file falls back to the default button image
                    // instead of a broken thumbnail.
                    if (fromcachefile.exists()) {
                        Glide.with(this@ImageCameraActivity)
                            .asDrawable()
                            .load(fromcachefile)
                            .apply(defOption)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(this@ImageCameraActivity.gallerybutton)
                    } else {
                        Glide.with(this@ImageCameraActivity)
                            .asDrawable()
                            .load(R.drawable.bg_btngallery)
                            .apply(defOption)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(this@ImageCameraActivity.gallerybutton)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    val defOption = RequestOptions()
                    Glide.with(this@ImageCameraActivity)
                        .asDrawable()
                        .load(R.drawable.bg_btngallery)
                        .apply(defOption)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this@ImageCameraActivity.gallerybutton)
                }
            })
            .check()
    }


    /**
     * Sets up the preview before it exists; the filter string and the layout sizing are applied
     * later, in the create callback.
     */
    private fun setupCamera() {
        cameraView.setMaxPreviewSize(3000, 3000)

        val dm = DimenUtils.getDisplayMetrics(this)
        val widthPixels: Int = dm.widthPixels

        // Recording size is four screen widths wide and 4:3 tall: a 1080 px screen gives 4320 ×
        // 5760.
        val recordWidth: Int = widthPixels * 4
        val recordHeight: Int = (recordWidth * 4 / 3.0f).toInt()

        cameraView.presetRecordingSize(recordWidth, recordHeight)

        cameraView.presetCameraForward(true)
        cameraView.setZOrderOnTop(true)
        cameraView.setZOrderMediaOverlay(true)
        // Syncs the camera flash mode and the button icon with flashOn, which is false here.
        updateFlashMode()

        cameraView.setFitFullView(false)
        cameraView.setIsSquarePicture(false, 0)

        cameraView.setOnCreateCallback(
            object : CameraGLSurfaceView.OnCreateCallback {
                override fun createOver(success: Boolean) {
                    // The callback hands its work to the UI thread because adjustPreviewLayout
                    // changes layout params; the success flag is ignored and the current
                    // filterChain is applied once the view is ready.
                    runOnUiThread {
                        adjustPreviewLayout()
                        cameraView.setFilterWithConfig(
                            getFilterChain().buildFilterStringWithWatermark()
                        )
                    }
                }
            }
        )

        cameraView.setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Only ACTION_DOWN starts a focus, but returning true consumes every event of
                    // the gesture.
                    when (event!!.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            // Focus points are normalized to 0..1: a tap at (540, 720) on a
                            // 1080×1440 view gives (0.5, 0.5).
                            val focusX: Float = event.x / cameraView.width
                            val focusY: Float = event.y / cameraView.height

                            mFocusImage.startFocusAnimation(event)

                            cameraView.focusAtPoint(
                                focusX,
                                focusY,
                                object : Camera.AutoFocusCallback {
                                    override fun onAutoFocus(success: Boolean, camera: Camera?) {
                                        mFocusImage.stopFocusAnimation()

                                        // When tap focus fails, the camera falls back to
                                        // continuous video focus mode.
                                        if (!success) {
                                            cameraView.cameraInstance()
                                                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                                        }
                                    }
                                }
                            )
                        }
                    }

                    return true
                }

            }
        )
    }

    /**
     * Sizes the preview view to the container width at 3:4 and matches the grid overlay to it. The
     * preferred picture size is also 3:4: a max image size of 2000 gives 1500 × 2000.
     */
    private fun adjustPreviewLayout() {
        val width: Int = cameraPreviewContainer.width
        val pictureWidth: Int = DefaultAssets.getMaxImageSize(
            this
        )
        cameraView.setPreferPictureSize(
            (pictureWidth * 0.75f).toInt(), pictureWidth
        )

        // A 1080 px container gives a 1440 px high preview.
        val height = (width / 0.75f).toInt()

        val params = cameraView.layoutParams as FrameLayout.LayoutParams

        params.topMargin = 0
        params.gravity = Gravity.TOP
        params.width = width
        params.height = height
        params.setMargins(0, 0, 0, 0)
        cameraView.requestLayout()

        gridlinesview.setDrawBounds(
            RectF(
                0f,
                0f,
                width.toFloat(),
                height.toFloat()
            )
        )
    }

    private fun updateFlashMode() {
        if (flashOn) {
            cameraView.setFlashLightMode(Camera.Parameters.FLASH_MODE_ON)
            cameraflashButton.setImageResource(R.drawable.flash_on)
        } else {
            cameraView.setFlashLightMode(Camera.Parameters.FLASH_MODE_OFF)
            cameraflashButton.setImageResource(R.drawable.flash_off)
        }
    }

    /**
     * The grid button keeps its highlight tint while it is selected, so only an unselected one is
     * recolored.
     */
    private fun setButtonsColor(color: Int) {
        if (!cameraWanggeButton.isSelected) {
            ButtonTinter.tint(cameraWanggeButton, color)
        }

        ButtonTinter.tint(cameradelaytimeButton, color)
        ButtonTinter.tint(cameraswitchButton, color)
        ButtonTinter.tint(cameraflashButton, color)
        ButtonTinter.tint(camerasettingButton, color)
        ButtonTinter.tint(cameraPreviewButton, color)
    }

    private fun setupFilterList() {
        val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
        glitchlistview.layoutManager = layoutManager

        // Every registered filter goes in the list, each drawn over the scaled preview bitmap.
        filterAdapter = FilterAdapter(FilterRegistry.Companion.getAllFilters(), true)
        filterAdapter?.setPreviewBitmap(previewBitmap)
        glitchlistview.adapter = filterAdapter
        filterAdapter?.setItemSelectListener(this)
    }

    private fun bindClickListeners() {
        camerasettingButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(
                            this@ImageCameraActivity, AppConfigsActivity::class.java
                        )
                    )
                }
            }
        )

        cameraWanggeButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When the grid is turned off, the tint goes back to the color setButtonsColor
                    // uses for the current ratio: black in square mode, white in 3:4.
                    if (cameraWanggeButton.isSelected) {
                        cameraWanggeButton.isSelected = false
                        if (aspectRatio == 1.0f) {
                            ButtonTinter.tint(cameraWanggeButton, Color.BLACK)
                        } else {
                            ButtonTinter.tint(cameraWanggeButton, Color.WHITE)
                        }

                        gridlinesview.visibility = View.GONE
                    } else {
                        cameraWanggeButton.isSelected = true
                        ButtonTinter.tintWithResource(this@ImageCameraActivity, cameraWanggeButton, R.color.bgcolor)

                        gridlinesview.visibility = View.VISIBLE

                    }

                }
            }
        )

        cameraPreviewButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    toggleAspectRatio()
                }
            }
        )

        cameraflashButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    flashOn = !flashOn
                    updateFlashMode()
                }
            }
        )

        cameraswitchButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (cameraView != null) {
                        cameraView.switchCamera()
                    }
                }
            }
        )

        gallerybutton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The storage permission is checked again on each tap; the album opens only
                    // when it is granted.
                    Dexter.withActivity(this@ImageCameraActivity)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : PermissionListener {
                            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                Toast.makeText(this@ImageCameraActivity, "Permission Denied!", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                openAlbum()
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                request: PermissionRequest?,
                                token: PermissionToken?
                            ) {
                                rationaleDialog = PermissionUtils
                                    .shouldShowRationale(this@ImageCameraActivity)
                            }
                        }).check()
                }
            }
        )

        capturebutton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startCaptureWithDelay()
                }
            }
        )

        cameradelaytimeButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    cycleDelay()
                }
            }
        )

        cameralibbutton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The filter list is shown or hidden by its current visibility.
                    if (glitchlistview.visibility == View.VISIBLE) {
                        ViewAnimator.hide(glitchlistview)
                    } else {
                        ViewAnimator.show(glitchlistview)
                    }
                }
            }
        )

        // White matches the 3:4 mode the screen starts in.
        setButtonsColor(Color.WHITE)
    }

    /**
     * Each press moves to the next delay and shows its timer icon.
     */
    private fun cycleDelay() {
        if (delaySeconds == 0) {
            delaySeconds = 3
            cameradelaytimeButton.setImageResource(R.drawable.timer_3)
        } else if (delaySeconds == 3) {
            delaySeconds = 10
            cameradelaytimeButton.setImageResource(R.drawable.timer_10)
        } else if (delaySeconds == 10) {
            delaySeconds = 0
            cameradelaytimeButton.setImageResource(R.drawable.timer_0)
        }
    }

    /**
     * Opens a single-choice image picker with no camera entry. The chosen file is decoded within
     * the max image size on both sides and handed to ImageHandleActivity through DefaultAssets,
     * together with a fresh FilterConfig filled from filterChain by copyFrom.
     */
    private fun openAlbum() {
        val widget = Widget.newDarkBuilder(this)
            .title("Album")
            .statusBarColor(-1)
            .toolBarColor(-1)
            .navigationBarColor(-1)
            .mediaItemCheckSelector(resources.getColor(R.color.bgcolor_gray_depth), resources.getColor(R.color.bgcolor))
            .bucketItemCheckSelector(resources.getColor(R.color.bgcolor_gray_depth), resources.getColor(R.color.bgcolor))
            .buttonStyle(
                Widget.ButtonStyle.newDarkBuilder(this)
                    .setButtonSelector(-1, -1)
                    .build()
            )
            .build()

        Album.image(this)
            .singleChoice()
            .widget(widget)
            .camera(false)
            .columnCount(4)
            .onResult(
                object : Action<ArrayList<AlbumFile>> {
                    override fun onAction(it: ArrayList<AlbumFile>) {
                        overridePendingTransition(R.anim.slidein_up, R.anim.slideout_down)
                        // An empty result list launches nothing.
                        if (it.size > 0) {
                            val albumFile = it[0]
                            val imagePath = albumFile.path

                            val maxImageSize = DefaultAssets.getMaxImageSize(
                                this@ImageCameraActivity
                            )
                            val sourceBMP = BitmapScaler.decodeFile(imagePath, maxImageSize, maxImageSize)

                            DefaultAssets.previewBitmap = sourceBMP

                            //copyfrom => start new filterconfig copy
                            val filterConfig = FilterConfig()
                            filterConfig.copyFrom(getFilterChain())
                            DefaultAssets.filterConfig = filterConfig
                            launchActivity(
                                Intent(
                                    this@ImageCameraActivity,
                                    ImageHandleActivity::class.java
                                )
                            )
                        }
                    }
                }
            )
            .onCancel(NoOpStringCallback)
            .start()
        // Sets the slide-up animation for the picker as it opens; the same pair is set again when
        // a result comes back.
        overridePendingTransition(R.anim.slidein_up, R.anim.slideout_down)
    }

    /**
     * Clears and shows the countdown label. With no delay the photo is taken at once; otherwise a
     * CountDownTimer ticks every second and takes the photo in onFinish. The label stays visible
     * until onResume hides it.
     */
    private fun startCaptureWithDelay() {
        delayTimeContainer.text = ""
        delayTimeContainer.visibility = View.VISIBLE
        delayTimeContainer.bringToFront()

        if (delaySeconds == 0) {
            takePhoto()
        } else {
            object : CountDownTimer((delaySeconds * 1000).toLong(), 1000) {
                override fun onFinish() {
                    takePhoto()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The tick value is rounded up to whole seconds: with a 3 s delay, ticks near
                    // 2990, 1990 and 990 ms show 3, 2 and 1.
                    delayTimeContainer.text = (1 + millisUntilFinished / 1000).toString()
                }
            }.start()
        }
    }

    /**
     * Covers the preview with the capture background, takes the picture through the GL view, stops
     * the preview and passes the bitmap on to openHandleActivity on the UI thread.
     */
    private fun takePhoto() {
        if (cameraView != null) {
            // A non-null shutter callback is passed only when DefaultAssets.isShutterSoundEnabled
            // is true; otherwise the argument is null.
            val shutterCallback = if (DefaultAssets.isShutterSoundEnabled(
                    this
                )
            ) {
                NoOpShutterCallback
            } else {
                null
            }

            captureBgContainer.visibility = View.VISIBLE
            captureBgContainer.bringToFront()

            cameraView.takePicture(object : CameraGLSurfaceView.TakePictureCallback {
                override fun takePictureOK(bmp: Bitmap?) {
                    cameraView.stopPreview()
                    // A null bitmap leaves the preview stopped and launches nothing.
                    if (bmp != null) {
                        runOnUiThread { openHandleActivity(bmp) }
                    }
                }
            }, shutterCallback, "", 1.0f, DefaultAssets.shouldMirror(this))
        }
    }


    /**
     * Hands the captured bitmap, a fresh FilterConfig filled from filterChain by copyFrom, and the
     * view's current global time to ImageHandleActivity through DefaultAssets; the Intent itself
     * carries no extras.
     */
    private fun openHandleActivity(bitmap: Bitmap) {
        //copyfrom => start new filterconfig copy

        val filterConfig = FilterConfig()
        filterConfig.copyFrom(filterChain)

        DefaultAssets.globalTime = cameraView.getCurrentGlobalTime()

        DefaultAssets.previewBitmap = bitmap
        DefaultAssets.filterConfig = filterConfig
        launchActivity(Intent(this@ImageCameraActivity, ImageHandleActivity::class.java))

    }


    /**
     * Flips between 3:4 and square, then applies the layout, picture mode, grid bounds and tints
     * that go with it.
     */
    private fun toggleAspectRatio() {
        aspectRatio = if (aspectRatio == 0.75f) {
            1.0f
        } else {
            0.75f
        }
        applyAspectRatio()
    }

    /**
     * The square set gives tempContainer a 1:1 ratio, frees topbgview's bottom edge, and pins
     * bottomtempcontainer to the parent bottom with a 20 dp margin instead of its former top and
     * bottom links.
     */
    private fun setupConstraints() {
        fullConstraints.clone(constraintLayout)
        squareConstraints.clone(constraintLayout)

        squareConstraints.setDimensionRatio(R.id.tempContainer, "1:1")

        squareConstraints.clear(R.id.topbgview, ConstraintSet.BOTTOM)
        squareConstraints.clear(R.id.bottomtempcontainer, ConstraintSet.BOTTOM)
        squareConstraints.clear(R.id.bottomtempcontainer, ConstraintSet.TOP)
        squareConstraints.connect(
            R.id.bottomtempcontainer,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            DimenUtils.dpToPx(this, 20f)
        )
    }


    /**
     * In 3:4 mode the grid covers the full width and 4/3 of it in height (1080 → 1440). In square
     * mode the picture starts 45 dp down and is one width tall; at 3x density that is 135 to 1215
     * px.
     */
    private fun applyAspectRatio() {
        val width = DimenUtils.getDisplayMetrics(this).widthPixels.toFloat()
        val height = 4 * width / 3.0f

        if (aspectRatio != 1.0f) {
            cameraPreviewButton.setImageResource(R.drawable.icon_threefour)
            cameraView.setIsSquarePicture(false, 0)
            gridlinesview.setDrawBounds(RectF(0f, 0f, width, height))

            setButtonsColor(Color.WHITE)
        } else {
            cameraPreviewButton.setImageResource(R.drawable.icon_oneone)
            val squareTopY = DimenUtils.dpToPx(this, 45f)
            cameraView.setIsSquarePicture(true, squareTopY)

            gridlinesview.setDrawBounds(RectF(0f, squareTopY.toFloat(), width, squareTopY + width))

            setButtonsColor(Color.BLACK)
        }

        // Animates the switch between the two constraint sets instead of jumping.
        TransitionManager.beginDelayedTransition(constraintLayout)
        (
            if (aspectRatio == 1.0f) {
                squareConstraints
            } else {
                fullConstraints
            }
            ).applyTo(constraintLayout)
    }

    /**
     * Stores the pick and scrolls glitch items into view. A locked filter is checked with
     * LockUtils.isLocked: when that returns false, the unlock dialog is shown and the filter is
     * changed only through onUnlocked; otherwise it is applied at once. The title is shown in
     * every case.
     */
    override fun onItemSelected(baseFilterInfo: BaseFilter, position: Int) {
        this.curFilterInfo = baseFilterInfo
        if (this.curFilterInfo is GlitchFilterInfo) {
            glitchlistview.smoothScrollToPosition(position)
        }

        if (baseFilterInfo.locked) {
            val unlocked = LockUtils.isLocked(
                this,
                baseFilterInfo.id,
                baseFilterInfo.category
            )

            if (!unlocked) {
                RandomAdManager.instance
                    .showUnlockDialog(
                        this, R.drawable.dialog_header,
                        baseFilterInfo.type.displayName,
                        object : RandomAdManager.UnlockCallback {
                            override fun onUnlocked() {
                                unlockCurrentFilter()
                            }
                        }
                    )
            } else {
                applyCurrentFilter()
            }
        } else {
            applyCurrentFilter()
        }

        showProgressText(curFilterInfo.title)
    }

    override fun onItemCleared() {}

    /**
     * Each call bumps pendingCount and schedules a decrement after 1.5 s; only the callback that
     * brings it to zero fades the label. Two picks 1 s apart give 2; the first callback leaves 1
     * and nothing fades; the second reaches 0 and fades out.
     */
    private fun showProgressText(text: String) {
        pendingCount++

        showProgressTextView.text = text
        showProgressTextView.visibility = View.VISIBLE
        showProgressTextView.bringToFront()

        Handler().postDelayed({
            pendingCount--

            if (pendingCount == 0) {
                showProgressTextView.clearAnimation()
                ViewAnimator.fadeOut(showProgressTextView, 400)
            }
        }, 1500)
    }

    /**
     * Records the filter id with LockUtils.addLockId, then updates the chain according to the type
     * of curFilterInfo and rebuilds the string. A type matched by no branch changes nothing. Only
     * the glitch branch builds without the watermark.
     */
    override fun applyCurrentFilter() {
        LockUtils.addLockId(this, curFilterInfo.id)
        val info = curFilterInfo

        if (info is GlitchFilterInfo) {
            filterChain.setGlitchParams(info.getFilterString())
            cameraView.setFilterWithConfig(filterChain.buildFilterString())
        } else if (info is LightLeakFilter) {
            filterChain.setLightLeakPath(info.assetPath)
            // A light leak always resets its intensity to 0.7, and a lookup to 1.0.
            filterChain.getParam(FilterType.LightLeak).value = 0.7f
            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        } else if (info is DustFilter) {
            filterChain.setGrainPath(info.assetPath)
            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        } else if (info is LookupFilter) {
            filterChain.setLutPath(info.assetPath)
            filterChain.getParam(FilterType.FILTER_LOOKUP).value = 1.0f
            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        } else if (info is MaskFilterInfo) {
            filterChain.setMaskPath(info.maskPath)
            // Mask intensity is defaulted before the filter string is built, so the string
            // carries it.
            val param = filterChain.getParam(FilterType.MASKILTER)
            // A zero intensity is raised to 0.5, and any nonzero value is kept; the gradient and
            // 3D branches below follow the same rule.
            if (param.value == 0.0f) {
                param.value = 0.5f
            }
            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        } else if (info is GradientFilterInfo) {
            filterChain.setGradientPath(info.gradientPath)
            val param = filterChain.getParam(FilterType.Gradient)
            if (param.value == 0.0f) {
                param.value = 0.5f
            }

            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        } else if (info is ColorBlendFilterInfo) {
            filterChain.setPixBlendColor(
                info.getRed(),
                info.getGreen(), info.getBlue()
            )
            // The default color-blend item turns the blend off but still stores its color.
            if (info.isDefault) {
                filterChain.setPixBlendEnabled(false)
            } else {
                filterChain.setPixBlendEnabled(true)
            }

            filterChain.getParam(FilterType.ColorBlend).value = 1.0f

            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        } else if (info is FilterSettings) {
            filterChain.setChromaticAberration(info)

            val param = filterChain.getParam(FilterType.ThreeD_Effect)
            if (param.value == 0.0f) {
                param.value = 0.5f
            }

            cameraView.setFilterWithConfig(filterChain.buildFilterStringWithWatermark())
        }

    }

    /**
     * Returns the live instance; callers that hand it on copy it into a new FilterConfig first.
     */
    fun getFilterChain(): FilterConfig {
        return filterChain
    }

    override fun onBackPressed() {
        AppState.handleBack(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        InterstitialAdManager.getInstance().destroyFbAd()
        AdManager.getInstance().destroy()
    }

    override fun onPause() {
        super.onPause()

        // The camera singleton is stopped and the GL view released on every pause; onResume
        // re-checks the permission and resumes the view.
        CameraInstance.getInstance().stopCamera()
        if (cameraView != null) {
            cameraView.release(null)
            cameraView.onPause()
        }

        // A rationale dialog left showing is dismissed so it does not outlast the paused activity.
        if (rationaleDialog != null && rationaleDialog!!.isShowing) {
            rationaleDialog!!.dismiss()
        }
    }

    /**
     * Hides capture and countdown overlays left from the last capture. On each resume the camera
     * permission is checked, and only when it is granted are picture orientation and flip set and
     * the GL view resumed. The rationale branch shows a toast and the app's own dialog without
     * continuing the token.
     */
    override fun onResume() {
        super.onResume()

        captureBgContainer.visibility = View.GONE
        delayTimeContainer.visibility = View.GONE

        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    Toast.makeText(this@ImageCameraActivity, "Permission denied\uff01", Toast.LENGTH_SHORT).show()
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    if (cameraView != null) {
                        cameraView.setPictureOriention(
                            DefaultAssets.getPictureOrientation(
                                this@ImageCameraActivity
                            ),
                            DefaultAssets.getPictureFlip(this@ImageCameraActivity)
                        )
                        cameraView.onResume()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    Toast.makeText(this@ImageCameraActivity, "Permission denied\uff01", Toast.LENGTH_SHORT).show()
                    rationaleDialog = PermissionUtils
                        .shouldShowRationale(this@ImageCameraActivity)
                }

            }).check()
    }
}
