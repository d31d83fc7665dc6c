/*
 * Exercises the photo edit screen under Robolectric. Each test hands over a 600 by 800 bitmap
 * through the static DefaultAssets.previewBitmap, starts the activity by explicit intent and then
 * drives its tabs, item lists, seek bars and buttons. It checks the filter string on the
 * ImageGLSurfaceView, the views shown and what gets saved or started. The helpers cover steps that
 * take time or unwrapping: tap and choose advance the main looper's clock so delayed work runs.
 * list reaches the RecyclerView inside a TypeBtnRecylerView, and drag synthesises a touch gesture
 * across a bar's width.
 */
package com.milerix.effectretro.activity;

import static com.milerix.effectretro.activity.ScreenTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.milerix.effectretro.AppHost;
import com.milerix.effectretro.R;
import com.milerix.effectretro.view.adjustcontainer.AdjustNormalFilterContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.time.Duration;

import galdevio.camera.com.commonlib.TwoLineSeekBar;
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView;
import unnamed.AdManager;
import unnamed.DefaultAssets;
import unnamed.FilterParam;
import unnamed.FilterType;
import unnamed.MaskFilterInfo;

@RunWith(RobolectricTestRunner.class)
public class ImageHandleActivityTest {
    /**
     * Portrait 600 by 800, so the screen's container ratio is expected as "600:800".
     */
    private final Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
    private ImageHandleActivity edit;
    private ImageGLSurfaceView glView;

    /**
     * The bitmap has to be in previewBitmap before the activity is built; passing null lets the
     * screen fall back to its bundled photo.
     */
    private ImageHandleActivity open(Bitmap handedOver) throws Exception {
        DefaultAssets.previewBitmap = handedOver;
        AppHost.grantPermissions();
        return (ImageHandleActivity) AppHost.start(new Intent(AppHost.app(), ImageHandleActivity.class)).get();
    }

    @Before
    public void setUp() throws Exception {
        AdManager.getInstance().destroy();
        edit = open(photo);
        glView = edit.findViewById(R.id.imageFilterGlView);
    }

    /** A tab's ripple layout hands its clicks to its child view. */
    private void tap(int id) {
        View view = edit.findViewById(id);
        (view instanceof MaterialRippleLayout ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        // Advances the looper clock by 500 ms so delayed tab changes run before settling, which
        // also handles any permission screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHost.settle();
    }

    private void choose(RecyclerView list, int position) {
        tapItem(list, position);
        // 300 ms of looper time lets a delayed filter update reach the GL view before the test
        // reads its filter string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private RecyclerView list(int id) {
        View view = edit.findViewById(id);
        // Type-button containers wrap their list, while plain list ids are already RecyclerViews.
        return view instanceof TypeBtnRecylerView ? ((TypeBtnRecylerView) view).getRecyclerView() : (RecyclerView) view;
    }

    /**
     * Sends one event per fraction at the bar's vertical middle, one millisecond apart. For a
     * 1000-pixel bar, 0.5, 0.9, 0.9 gives DOWN at 500, MOVE at 900 and UP at 900. A single
     * fraction sends only DOWN, since the first index is checked before the last.
     */
    private static void drag(View bar, float... fractions) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < fractions.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == fractions.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, fractions[i] * bar.getWidth(), bar.getHeight() / 2f, 0));
        }
    }

    @Test
    public void showsTheHandedOverPhotoOrTheBundledOne() throws Exception {
        assertSame(photo, glView.getImageBitmap());
        assertSame(photo, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.originImageView)).getDrawable()).getBitmap());
        ConstraintLayout.LayoutParams box = (ConstraintLayout.LayoutParams) edit.findViewById(R.id.filterviewcontainer).getLayoutParams();
        assertEquals("600:800", box.dimensionRatio);

        // With no handed-over bitmap, the bundled photo is expected in 3:4 portrait, since 3 times
        // its height equals 4 times its width, e.g. 600 by 800.
        ImageHandleActivity bundled = open(null);
        Bitmap shown = ((ImageGLSurfaceView) bundled.findViewById(R.id.imageFilterGlView)).getImageBitmap();
        assertNotNull(shown);
        assertEquals(3 * shown.getHeight(), 4 * shown.getWidth());
    }

    @Test
    public void eachTabShowsItsListAndItsItemsSetTheirStep() {
        // Pairs each tab button with the list it should reveal; after each tap exactly that list
        // is visible and the other five are gone.
        int[][] tabs = {{R.id.filterbutton, R.id.lookupfilterlistview}, {R.id.glitchbutton, R.id.glitchlistview},
                {R.id.lightleakbutton, R.id.lightleaklistcontainer}, {R.id.palettebutton, R.id.colorlistcontainer},
                {R.id.grainbutton, R.id.grainlistview}, {R.id.editbarbutton, R.id.adjusttypelistview}};
        for (int[] tab : tabs) {
            tap(tab[0]);
            for (int[] other : tabs) {
                assertEquals(other[1] == tab[1] ? View.VISIBLE : View.GONE, edit.findViewById(other[1]).getVisibility());
            }
        }

        tap(R.id.filterbutton);
        // Each tab's chosen item is expected to add its own step to the one filter string, so the
        // earlier steps stay in place as later tabs add theirs.
        choose(list(R.id.lookupfilterlistview), 2);
        assertTrue(glView.getFilterConfig().contains("@adjust newlut lookup/lookup_fuji_1.jpg"));
        tap(R.id.glitchbutton);
        choose(list(R.id.glitchlistview), 15);
        assertTrue(glView.getFilterConfig().contains("@shadertoy glitch/glitch_basevertex.fsh"));
        tap(R.id.lightleakbutton);
        choose(list(R.id.lightleaklistcontainer), 1);
        assertTrue(glView.getFilterConfig().contains("@krblend add lightleak/leak_1.jpg"));
        tap(R.id.palettebutton);
        choose(list(R.id.colorlistcontainer), 1);
        assertTrue(glView.getFilterConfig().contains("@pixblend softlight 0.0 0.0 0.0"));
        tap(R.id.grainbutton);
        choose(list(R.id.grainlistview), 1);
        assertTrue(glView.getFilterConfig().contains("@blend colordodge dust/dust_1.jpg"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.savebutton).getVisibility());

        // Item 6 is locked: choosing it shows the purchase view and hides the save button, which
        // was visible just before.
        tap(R.id.filterbutton);
        choose(list(R.id.lookupfilterlistview), 6);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.apppurchaseview).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.savebutton).getVisibility());
    }

    @Test
    public void aChosenMaskStartsAtHalfStrength() {
        MaskFilterInfo mask = new MaskFilterInfo();
        mask.maskPath = "mask/mask_1.jpg";
        // Calls the selection callback directly, then waits 300 ms, since the update reaches the
        // GL view after a delay.
        edit.onFilterInfoUpdated(mask, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(glView.getFilterConfig().contains("@krblend hardlight mask/mask_1.jpg 50.0"));
    }

    @Test
    public void typeButtonsCycleTheBlendModes() {
        tap(R.id.lightleakbutton);
        choose(list(R.id.lightleaklistcontainer), 2);
        // The type button starts on the default ADD mode, and each click advances it; LIGHTEN
        // follows ADD and is written into the light leak step.
        Button leakType = ((TypeBtnRecylerView) edit.findViewById(R.id.lightleaklistcontainer)).getTypeButton();
        assertEquals("ADD", leakType.getText().toString());
        leakType.performClick();
        assertEquals("LIGHTEN", leakType.getText().toString());
        assertTrue(glView.getFilterConfig().contains("@krblend lighten lightleak/leak_2.jpg"));

        tap(R.id.palettebutton);
        choose(list(R.id.colorlistcontainer), 3);
        Button colorType = ((TypeBtnRecylerView) edit.findViewById(R.id.colorlistcontainer)).getTypeButton();
        colorType.performClick();
        assertEquals("SCREEN", colorType.getText().toString());
        assertTrue(glView.getFilterConfig().contains("@pixblend screen"));
    }

    @Test
    public void adjustToolsAndTheIntensityBarChangeTheImage() {
        tap(R.id.editbarbutton);
        choose(list(R.id.adjusttypelistview), 0);
        AdjustNormalFilterContainerView normal = edit.findViewById(R.id.normalAdjustView);
        assertEquals(View.VISIBLE, normal.getVisibility());
        // Dragging from the middle to 90% of the seek bar is expected to add a contrast step to
        // the filter string.
        drag(normal.findViewById(R.id.filterSeekBar), 0.5f, 0.9f, 0.9f);
        assertTrue(glView.getFilterConfig().contains("@adjust contrast"));

        tap(R.id.filterconpletebutton);
        tap(R.id.filterbutton);
        // The same lookup item is chosen twice; after that the intensity bar is expected to be
        // visible.
        choose(list(R.id.lookupfilterlistview), 3);
        choose(list(R.id.lookupfilterlistview), 3);
        TwoLineSeekBar intensity = edit.findViewById(R.id.lookupfilterSeekBar);
        assertEquals(View.VISIBLE, intensity.getVisibility());
        // Dragging from 90% back to the middle lowers the lookup strength below 1. The GL view
        // must then hold that same value at the parameter's index and channel, within 1e-4.
        drag(intensity, 0.9f, 0.5f, 0.5f);
        FilterParam lut = edit.getFilterManager().getParam(FilterType.FILTER_LOOKUP);
        assertTrue(lut.value < 1f);
        assertEquals(lut.value, glView.getFilterIntensity(lut.index, lut.channel), 1e-4f);
    }

    @Test
    public void holdingCompareShowsTheOriginal() {
        // The view on top of the container is its last child, so the compare button is checked by
        // which view is last while it is held and after release.
        ViewGroup box = edit.findViewById(R.id.filterviewcontainer);
        View compare = edit.findViewById(R.id.compareButton);
        long t = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.id.originImageView, box.getChildAt(box.getChildCount() - 1).getId());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.id.imageFilterGlView, box.getChildAt(box.getChildCount() - 1).getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesTheJpegAndSharesItButAFailedSaveDoesNeither() {
        tap(R.id.savebutton);
        // The saved path is read back from preferences with an empty default, so a missing entry
        // fails the jpg check.
        String path = PreferenceManager.getDefaultSharedPreferences(edit).getString("GELLRYBUTTON_IMAGE", "");
        assertTrue(path.endsWith(".jpg") && new File(path).isFile());
        // A successful save starts a chooser whose inner share intent carries the saved file as
        // its stream extra.
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(path, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        int toasts = ShadowToast.shownToastCount();
        // Recycling the handed-over bitmap makes the second save fail. The stored path, the toast
        // count and the started-activity queue must then all stay as they were.
        photo.recycle();
        tap(R.id.savebutton);
        assertEquals(path, PreferenceManager.getDefaultSharedPreferences(edit).getString("GELLRYBUTTON_IMAGE", ""));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void bannerForUnpaidUsersAndBackCloses() {
        // For unpaid users the banner container holds exactly one child, the ad view.
        ViewGroup banner = edit.findViewById(R.id.bannerAdContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // The second back button closes the edit screen.
        tap(R.id.backcapturebutton2);
        assertTrue(edit.isFinishing());
    }
}
