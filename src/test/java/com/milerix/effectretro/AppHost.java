package com.milerix.effectretro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Does the host's part of running the app under Robolectric: starts the launcher activity that
 * the manifest names (with the permissions a user grants), runs the permission screens the app
 * opens, and saves a picture of a window.
 */
public final class AppHost {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        // Only these three are granted; any other permission the app requests is refused in
        // settle().
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The MAIN/LAUNCHER activity of the manifest, started and resumed. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component: an implicit intent has a null component and fails
        // here, before any activity is built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // setup() can leave posted work and permission screens pending, so callers get an activity
        // past them.
        settle();
        return controller;
    }

    /** Runs what is posted to the main thread, and the permission screens the app has opened. */
    public static void settle() {
        // Run posted work first so requests made during setup have queued their activity before
        // the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Only permission screens are consumed; any other started activity stays queued for the
        // test to read.
        while ((next = shadowOf(app()).peekNextStartedActivity()) != null
                && next.getComponent() != null
                && DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
            // Pops the intent; peeking alone would see the same one on every pass.
            shadowOf(app()).getNextStartedActivity();
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The user refuses what was not granted beforehand.
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            if (request != null) {
                // One result per requested permission, in the same order, so the lengths must
                // match.
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Saves a PNG of the activity's window into target/screens/. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out reports 0, and createBitmap rejects a zero size, so 1080×1920
        // stands in.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measure and lay out at the chosen size so the draw fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the working directory; an existing directory is left as it is.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
