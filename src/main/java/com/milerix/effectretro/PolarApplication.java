/*
 * Application class that installs MultiDex and wires the native CGE image library to the app's
 * assets. A registered callback lets native code load bitmaps, scaled to a size limit, and read
 * asset text files. onCreate then builds the app's dependency component and stores it in
 * AppComponentHolder.
 */
package com.milerix.effectretro;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.milerix.effectretro.activity.BaseActivity;

import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

import unnamed.BitmapScaler;
import unnamed.DefaultAssets;
import unnamed.AppModule;
import unnamed.AppComponentHolder;
import unnamed.AppComponentBuilder;

import galdevio.camera.com.commonlib.BaseApplication;

public class PolarApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before code that loads classes from secondary dex files
        // runs.
        MultiDex.install(this);
    }


    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Bitmap bmp = null;
            try {
                // Uses the static current activity for both the size limit and the loading. Any
                // failure is swallowed and returns a null bitmap to the native side.
                int maxSize = DefaultAssets.getMaxSize(BaseActivity.currentActivity);
                bmp = BitmapScaler.loadScaled(BaseActivity.currentActivity, name, maxSize, maxSize);
            } catch (Throwable e) {
            }

            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Only logs; the bitmap is not recycled or cached here.
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
        }

        @Override
        public String loadText(String name) {
            // Reads the whole asset file as text
            String ret = "";
            try {
                InputStream inf = getAssets().open(name);
                // The buffer is sized by available(), filled in one read and decoded with the
                // platform default charset. On any error an empty string is returned.
                byte[] buffer = new byte[inf.available()];
                inf.read(buffer);
                inf.close();
                ret = new String(buffer);
            } catch (Throwable e) {
            }
            return ret;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered after super.onCreate so native filter code can load resources from then on.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        AppComponentHolder.setComponent(AppComponentBuilder.builder(this).module(new AppModule()).build());
    }
}
