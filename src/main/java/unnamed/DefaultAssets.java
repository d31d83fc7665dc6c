package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

/**
 * What the camera screen hands to the edit screen (photo, filter chain, effect time), and the
 * camera settings that the settings screen writes to the default SharedPreferences.
 */
public class DefaultAssets {
    public static final String KEY_SHUTTER_SOUND = "shutter_sound";
    public static final String KEY_MIRROR = "mirror";
    public static final String KEY_PICTURE_ORIENTATION = "picture_orientation";
    public static final String KEY_PICTURE_FLIP = "picture_flip";
    public static final String KEY_MAX_IMAGE_SIZE = "max_image_size";
    /**
     * Applies until the settings screen writes a value.
     */
    public static final int DEFAULT_MAX_IMAGE_SIZE = 2048;

    /**
     * Static fields, so the hand-off lasts only while the process lives and is null in a new
     * process.
     */
    public static Bitmap previewBitmap;
    public static FilterConfig filterConfig;
    public static float globalTime;

    public static int getMaxImageSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_MAX_IMAGE_SIZE, DEFAULT_MAX_IMAGE_SIZE);
    }

    /** The largest side of an image the filter engine loads. */
    public static int getMaxSize(Context context) {
        return getMaxImageSize(context);
    }

    /**
     * Sound is on and mirroring is off until the user changes them.
     */
    public static boolean isShutterSoundEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHUTTER_SOUND, true);
    }

    public static boolean shouldMirror(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_MIRROR, false);
    }

    /** Rotation of the taken picture in degrees: 0, 90, 180 or 270. */
    public static int getPictureOrientation(Context context) {
        // Returned as stored; nothing here limits it to those four values.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_PICTURE_ORIENTATION, 0);
    }

    public static boolean getPictureFlip(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PICTURE_FLIP, false);
    }
}
