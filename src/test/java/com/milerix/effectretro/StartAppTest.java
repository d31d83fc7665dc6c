package com.milerix.effectretro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.milerix.effectretro.activity.ImageCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * README's start command: boots the app from its manifest, opens the launcher screen and saves a
 * picture of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsTheLauncherScreen() throws Exception {
        // Granted before launch, so the permission screens have nothing to refuse for these three.
        AppHost.grantPermissions();
        Activity screen = AppHost.launch().get();
        assertTrue(screen instanceof ImageCameraActivity);
        File picture = AppHost.screenshot(screen, screen.getClass().getSimpleName());
        // A non-empty file shows the PNG was written, not what it shows.
        assertTrue(picture.length() > 0);
    }
}
