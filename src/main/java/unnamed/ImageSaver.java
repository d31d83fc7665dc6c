/*
 * Writes a bitmap as a new JPEG or PNG file under the shared pictures directory, creating the
 * folder if needed, then asks the media scanner to index it. The result goes to the listener
 * synchronously on the calling thread: success with the absolute path, or failure with a null
 * path.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a picture into the pictures folder (in a sub-folder if one is given) and adds it to the
 * gallery.
 */
public class ImageSaver {

    public interface SaveListener {
        void onSaved(boolean success, String path);
    }

    public static void saveBitmap(Activity activity, Bitmap bitmap, boolean jpeg, String folder, SaveListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (folder != null) {
            dir = new File(dir, folder);
        }
        // The name comes from the current time in milliseconds, giving IMG_<millis>.jpg when jpeg
        // is true and IMG_<millis>.png otherwise.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 95 affects only JPEG; PNG is lossless and ignores it. A false return
                // from compress counts as a failure, the same as an I/O error.
                if (!bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 95, out)) {
                    throw new IOException("cannot encode the picture");
                }
            }
        } catch (Exception e) {
            // Removes any partly written file before failure is reported.
            file.delete();
            listener.onSaved(false, null);
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        listener.onSaved(true, file.getAbsolutePath());
    }
}
