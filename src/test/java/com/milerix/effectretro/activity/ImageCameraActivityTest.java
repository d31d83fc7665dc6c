/*
 * Drives the launcher camera screen under Robolectric with native graphics, and checks what each
 * action passes on. Each test relaunches the screen with permissions granted, then taps its
 * buttons and list items. It then reads back the CameraGLSurfaceView fields, the static
 * DefaultAssets hand-over fields and the intents the application recorded as started. tap() clicks
 * a view and then settles the main looper and any permission screens the app opened. nextStarted()
 * pops one intent off the application's started-activity queue, so consecutive calls see
 * consecutive starts and null once it is empty.
 */
package com.milerix.effectretro.activity;

import static com.milerix.effectretro.activity.ScreenTestSupport.drawableRes;
import static com.milerix.effectretro.activity.ScreenTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.milerix.effectretro.AppHost;
import com.milerix.effectretro.R;
import com.milerix.effectretro.view.GridLinesView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.CameraGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.DefaultAssets;
import unnamed.FilterConfig;
import unnamed.FilterRegistry;
import unnamed.MaskFilterInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCameraActivityTest {
    private ImageCameraActivity camera;
    private CameraGLSurfaceView cameraView;

    /**
     * Runs before every test, so each test works on a newly launched camera screen whose preview
     * view is cached in the two fields.
     */
    @Before
    public void launch() throws Exception {
        // previewBitmap is static and would otherwise keep a bitmap from an earlier test, which
        // would make the capture asserts pass vacuously.
        DefaultAssets.previewBitmap = null;
        AppHost.grantPermissions();
        camera = (ImageCameraActivity) AppHost.launch().get();
        cameraView = camera.findViewById(R.id.cameraView);
    }

    private void tap(int id) {
        camera.findViewById(id).performClick();
        AppHost.settle();
    }

    private Intent nextStarted() {
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /**
     * Item positions below are list indices: 2 and 3 give the two chromatic aberration variants,
     * while 5 is a locked item.
     */
    @Test
    public void previewGetsTheChainAndTheListAppliesUnlockedFiltersOnly() {
        assertTrue(cameraView.previewing);
        // The preview starts with the default FilterConfig chain including its watermark.
        assertEquals(new FilterConfig().buildFilterStringWithWatermark(), cameraView.getFilterConfig());

        RecyclerView list = camera.findViewById(R.id.glitchlistview);
        tapItem(list, 2);
        assertTrue(cameraView.getFilterConfig().contains("@adjust chromaticabberation 0 0.5"));
        assertEquals("3D 0", ((TextView) camera.findViewById(R.id.showProgressTextView)).getText().toString());
        tapItem(list, 3);
        assertTrue(cameraView.getFilterConfig().contains("@adjust chromaticabberation 1 0.5"));

        String before = cameraView.getFilterConfig();
        // Tapping a locked item opens a dialog and must leave the filter string untouched, so the
        // string is captured first and compared after.
        tapItem(list, 5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, cameraView.getFilterConfig());
    }

    @Test
    public void lookupKeepsTheLightLeakStrengthAndAMaskStartsAtHalf() {
        // Calls the selection callback directly, with a light leak first and then a lookup, to
        // check that the later lookup keeps the leak's 70.0 strength.
        camera.onItemSelected(FilterRegistry.Companion.getLightLeakFilters().get(1), 1);
        camera.onItemSelected(FilterRegistry.Companion.getLookupFilters().get(2), 2);
        assertTrue(cameraView.getFilterConfig().contains("@adjust newlut lookup/lookup_fuji_1.jpg 1.0"));
        assertTrue(cameraView.getFilterConfig().contains("@krblend add lightleak/leak_1.jpg 70.0"));

        // A bare MaskFilterInfo with only a path is enough to get a hardlight blend at the
        // starting strength of 50.0.
        MaskFilterInfo mask = new MaskFilterInfo();
        mask.maskPath = "mask/mask_1.jpg";
        camera.onItemSelected(mask, 0);
        assertTrue(cameraView.getFilterConfig().contains("@krblend hardlight mask/mask_1.jpg 50.0"));
    }

    @Test
    public void topButtonsDriveTheCamera() {
        // The flash button toggles between on and off, updating both the view's flash mode and the
        // button's icon.
        tap(R.id.cameraflashButton);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, cameraView.flashLightMode);
        assertEquals(R.drawable.flash_on, drawableRes(camera.findViewById(R.id.cameraflashButton)));
        tap(R.id.cameraflashButton);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cameraView.flashLightMode);

        ImageView timer = camera.findViewById(R.id.cameradelaytimeButton);
        // Each tap on the timer button advances one step through 3, 10 and back to 0, so three
        // taps return it to its starting icon.
        int[] icons = {R.drawable.timer_3, R.drawable.timer_10, R.drawable.timer_0};
        for (int icon : icons) {
            tap(R.id.cameradelaytimeButton);
            assertEquals(icon, drawableRes(timer));
        }

        // The preview button toggles a square picture. The grid lines follow: square bounds, then
        // back to a height 4/3 of the width, e.g. 900 wide gives 1200 high, within half a pixel.
        tap(R.id.cameraPreviewButton);
        assertTrue(cameraView.squarePicture);
        assertEquals(R.drawable.icon_oneone, drawableRes(camera.findViewById(R.id.cameraPreviewButton)));
        GridLinesView grid = camera.findViewById(R.id.gridlinesview);
        assertEquals(grid.getDrawBounds().width(), grid.getDrawBounds().height(), 0.5f);
        tap(R.id.cameraPreviewButton);
        assertFalse(cameraView.squarePicture);
        assertEquals(grid.getDrawBounds().width() * 4 / 3, grid.getDrawBounds().height(), 0.5f);

        // The cameraWanggeButton toggles the grid lines view between visible and gone.
        tap(R.id.cameraWanggeButton);
        assertEquals(android.view.View.VISIBLE, grid.getVisibility());
        tap(R.id.cameraWanggeButton);
        assertEquals(android.view.View.GONE, grid.getVisibility());

        // The switch button flips whichever camera direction was active at launch, so the test
        // reads the starting value instead of assuming one.
        boolean forward = cameraView.cameraForward;
        tap(R.id.cameraswitchButton);
        assertEquals(!forward, cameraView.cameraForward);

        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void deniedCameraPermissionStartsNoPreview() throws Exception {
        // Denies only the camera permission and launches a second screen. That screen must not
        // start the preview and must show the denial toast.
        shadowOf(AppHost.app()).denyPermissions(android.Manifest.permission.CAMERA);
        ImageCameraActivity denied = (ImageCameraActivity) AppHost.launch().get();
        CameraGLSurfaceView view = denied.findViewById(R.id.cameraView);
        assertFalse(view.previewing);
        assertEquals("Permission denied\uff01", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureOpensTheEditScreenNowOrAfterTheCountdown() {
        // With no timer set, a capture starts the edit screen at once. The copied chain equals the
        // screen's chain in content but is a different object, so later edits do not leak back.
        tap(R.id.capturebutton);
        Intent edit = nextStarted();
        assertEquals(ImageHandleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(cameraView.pictureWidth, DefaultAssets.previewBitmap.getWidth());
        assertEquals(camera.getFilterChain().buildFilterString(), DefaultAssets.filterConfig.buildFilterString());
        assertTrue(DefaultAssets.filterConfig != camera.getFilterChain());

        DefaultAssets.previewBitmap = null;
        // One timer tap sets 3 seconds. After the capture nothing starts yet; 1.5 s later the
        // label shows "3", and by 3.5 s in all the edit screen has started with a new preview
        // bitmap.
        tap(R.id.cameradelaytimeButton);
        tap(R.id.capturebutton);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("3", ((TextView) camera.findViewById(R.id.delayTimeContainer)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNotNull(nextStarted());
        assertNotNull(DefaultAssets.previewBitmap);
    }

    /**
     * Polls up to 100 times, sleeping 20 ms between settles, so off-main-thread loading gets up to
     * about two seconds before the drawable is read.
     */
    private int galleryColor() throws InterruptedException {
        ImageView gallery = camera.findViewById(R.id.gallerybutton);
        for (int i = 0; i < 100 && gallery.getDrawable() == null; i++) {
            Thread.sleep(20);
            AppHost.settle();
        }
        Drawable drawable = gallery.getDrawable();
        // A cross-fading TransitionDrawable holds the newly loaded image as its last layer, so
        // that layer is the one sampled.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(((TransitionDrawable) drawable).getNumberOfLayers() - 1);
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // Samples the centre pixel, which a plain-colour photo fills whatever its scaling or
        // cropping.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void galleryButtonShowsTheLastPhotoAndAlbumPicksOpenTheEditScreen() throws Exception {
        // With no stored photo path, the button shows a fixed placeholder colour.
        assertEquals(0xFF9E9E9E, galleryColor());

        File photo = new File(AppHost.app().getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Stores the red photo's path under GELLRYBUTTON_IMAGE and a size limit of 200, then
        // relaunches the screen so it reads them at start.
        PreferenceManager.getDefaultSharedPreferences(camera).edit()
                .putString("GELLRYBUTTON_IMAGE", photo.getPath())
                .putInt(DefaultAssets.KEY_MAX_IMAGE_SIZE, 200).commit();
        camera = (ImageCameraActivity) AppHost.launch().get();
        assertEquals(Color.RED, galleryColor());

        tap(R.id.gallerybutton);
        assertEquals(AlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // Stands in for the album screen by invoking its static result callback with one picked
        // file.
        AlbumActivity.sResult.onAction(result);
        assertEquals(ImageHandleActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The 800 by 400 photo is scaled to the 200 limit on its longer side, keeping its 2:1
        // aspect, so it becomes 200 by 100.
        assertEquals(200, DefaultAssets.previewBitmap.getWidth());
        assertEquals(100, DefaultAssets.previewBitmap.getHeight());
    }

    @Test
    public void settingsChangeWhatTheCameraPasses() throws Exception {
        tap(R.id.camerasettingButton);
        // Builds the settings screen from the intent the tap recorded, so it gets the same extras
        // the app sent.
        AppConfigsActivity settings = (AppConfigsActivity) AppHost.start(nextStarted()).get();
        ((CompoundButton) settings.findViewById(R.id.mirrorSwitch)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.shutterSoundSwitch)).setChecked(false);
        // Leaving settings through its back button must finish it; the switch changes are then
        // expected to reach the next capture.
        settings.findViewById(R.id.configsBackButton).performClick();
        assertTrue(settings.isFinishing());

        // The capture copies the mirror and shutter sound settings into the camera view, which the
        // two asserts read.
        tap(R.id.capturebutton);
        assertTrue(cameraView.pictureMirror);
        assertFalse(cameraView.shutterSound);
    }
}
