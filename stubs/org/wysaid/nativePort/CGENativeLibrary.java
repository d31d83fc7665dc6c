// Stand-in for the native GL filter engine (a customised gpuimage-plus fork): it renders nothing
// and only keeps the image-load callback the app registers.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public static LoadImageCallback loadImageCallback;
    public static Object loadImageCallbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);

        String loadText(String name);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }
}
