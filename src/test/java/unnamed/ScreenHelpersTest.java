/*
 * Tests three helpers against a BaseActivity built by Robolectric. ImageSaver writes a bitmap as a
 * JPEG and reports the result through its listener. BitmapScaler fits bitmaps into bounds while
 * keeping their shape. DefaultAssets reads camera settings from the default shared preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.milerix.effectretro.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity to use
     * as its Context.
     */
    private final Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void imageSaverWritesAJpegOrReportsFailure() throws Exception {
        // The listener stores both of its arguments here. The asserts read them right after
        // saveBitmap, so under this runner the listener has already run by then.
        final Object[] result = new Object[2];
        ImageSaver.SaveListener listener = (success, path) -> {
            result[0] = success;
            result[1] = path;
        };
        // With a null name the saver chooses the file name itself, and that name ends in .jpg.
        ImageSaver.saveBitmap(activity, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), true, null, listener);
        assertEquals(true, result[0]);
        assertTrue(((String) result[1]).endsWith(".jpg"));
        // Decoding only the bounds confirms the file holds the bitmap at its own 40x30 size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile((String) result[1], bounds);
        assertEquals(40, bounds.outWidth);
        assertEquals(30, bounds.outHeight);

        // Once a file called taken exists in the same folder, saving under that name reports false
        // with a null path.
        File pictures = new File((String) result[1]).getParentFile();
        assertTrue(new File(pictures, "taken").createNewFile());
        ImageSaver.saveBitmap(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), true, "taken", listener);
        assertEquals(false, result[0]);
        assertNull(result[1]);
    }

    @Test
    public void scalerKeepsTheAspectWithinTheBounds() throws Exception {
        Bitmap source = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // The bounds are 200 and 300*200/400 = 150, so the 300x400 source scales to 150x200 and
        // keeps its 3:4 shape.
        Bitmap thumb = BitmapScaler.scale(source, false, 200, source.getWidth() * 200 / source.getHeight());
        assertEquals(150, thumb.getWidth());
        assertEquals(200, thumb.getHeight());
        // A null source returns null instead of throwing.
        assertNull(BitmapScaler.scale(null, false, 200, 100));

        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 800x400 image fits 200x200 bounds at 200x100: the longer side fills the bound and
        // the aspect ratio is kept.
        Bitmap decoded = BitmapScaler.decodeFile(file.getPath(), 200, 200);
        assertEquals(200, decoded.getWidth());
        assertEquals(100, decoded.getHeight());
    }

    @Test
    public void cameraSettingsFollowThePreferences() {
        // With no stored preferences, shutter sound is on and mirroring is off.
        assertTrue(DefaultAssets.isShutterSoundEnabled(activity));
        assertFalse(DefaultAssets.shouldMirror(activity));
        // commit writes synchronously, so the reads below already see these values.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(DefaultAssets.KEY_SHUTTER_SOUND, false)
                .putBoolean(DefaultAssets.KEY_MIRROR, true)
                .putInt(DefaultAssets.KEY_PICTURE_ORIENTATION, 90)
                .putBoolean(DefaultAssets.KEY_PICTURE_FLIP, true)
                .putInt(DefaultAssets.KEY_MAX_IMAGE_SIZE, 1024).commit();
        assertFalse(DefaultAssets.isShutterSoundEnabled(activity));
        assertTrue(DefaultAssets.shouldMirror(activity));
        assertEquals(90, DefaultAssets.getPictureOrientation(activity));
        assertTrue(DefaultAssets.getPictureFlip(activity));
        assertEquals(1024, DefaultAssets.getMaxImageSize(activity));
    }
}
