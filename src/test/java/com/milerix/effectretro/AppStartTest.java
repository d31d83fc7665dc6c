/*
 * Checks under Robolectric that the application class the manifest declares registers itself and
 * its services as the process starts. It also checks that the image-loading callback it installs
 * on the native filter library reads bundled assets. Neither test launches the launcher screen;
 * the second one sets a stored size limit and a current activity itself before calling the
 * callback directly.
 */
package com.milerix.effectretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.milerix.effectretro.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wysaid.nativePort.CGENativeLibrary;

import galdevio.camera.com.commonlib.BaseApplication;
import unnamed.AppComponentHolder;
import unnamed.CrashHandler;
import unnamed.DefaultAssets;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromManifestStartsItsServices() {
        PolarApplication app = (PolarApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertNotNull(app.getBilling());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertSame(app, AppComponentHolder.getComponent().application);
        assertSame(app.loadImageCallback, CGENativeLibrary.loadImageCallback);
    }

    @Test
    public void loadImageCallbackReadsAssetsScaledToTheMaxSize() {
        PolarApplication app = (PolarApplication) RuntimeEnvironment.getApplication();
        // Stores a limit of 32, which is why the bundled asset read below is expected back as
        // exactly 32 by 32 pixels.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(DefaultAssets.KEY_MAX_IMAGE_SIZE, 32).commit();
        // Fills the static current-activity slot with a freshly built and resumed BaseActivity
        // before the callback is used.
        BaseActivity.currentActivity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        Bitmap bmp = CGENativeLibrary.loadImageCallback.loadImage("dust/dust_1.jpg", null);
        assertEquals(32, bmp.getWidth());
        assertEquals(32, bmp.getHeight());
        // A missing asset is not an error: the image call yields null, and the text call below
        // yields an empty string.
        assertEquals(null, CGENativeLibrary.loadImageCallback.loadImage("missing.png", null));
        assertTrue(CGENativeLibrary.loadImageCallback.loadText("dust/dust_1.jpg").length() > 0);
        assertEquals("", CGENativeLibrary.loadImageCallback.loadText("missing.txt"));
    }
}
