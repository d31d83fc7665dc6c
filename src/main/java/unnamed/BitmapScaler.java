package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads and scales bitmaps so that they fit given bounds with their aspect ratio kept.
 */
public class BitmapScaler {

    /** Reads an image from the assets, scaled down to fit maxWidth x maxHeight. */
    public static Bitmap loadScaled(Context context, String name, int maxWidth, int maxHeight) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            return fit(BitmapFactory.decodeStream(in), maxWidth, maxHeight);
        } finally {
            // Closed even when decoding throws.
            in.close();
        }
    }

    /** Reads an image file, scaled down to fit maxWidth x maxHeight. */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        return fit(BitmapFactory.decodeFile(path), maxWidth, maxHeight);
    }

    /** Scales to width x height; a null source stays null. */
    public static Bitmap scale(Bitmap source, boolean filter, int height, int width) {
        if (source == null) {
            return null;
        }
        // Height comes before width in this method's parameters. Sizes below 1 are raised to 1,
        // since a zero size cannot be scaled to.
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), filter);
    }

    private static Bitmap fit(Bitmap source, int maxWidth, int maxHeight) {
        // Images already inside the bounds, and failed decodes, come back as they are; this never
        // scales up.
        if (source == null || (source.getWidth() <= maxWidth && source.getHeight() <= maxHeight)) {
            return source;
        }
        // The smaller ratio keeps both sides in bounds: 4000x3000 into 2048x2048 gives 0.512, so
        // 2048x1536.
        float ratio = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        return scale(source, true, Math.round(source.getHeight() * ratio), Math.round(source.getWidth() * ratio));
    }
}
