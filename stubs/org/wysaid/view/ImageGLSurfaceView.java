// Stand-in for the engine's image view (a renderer): an ordinary view that keeps the image, the
// filter config and intensities it is told, and calls its callbacks as the engine would. It shows
// the image unfiltered.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    private final FilterViewState state = new FilterViewState();
    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private DisplayMode displayMode = DisplayMode.DISPLAY_SCALE_TO_FILL;
    private Bitmap imageBitmap;
    public float globalTime;

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getFilterConfig() {
        return state.filterConfig;
    }

    public Float getFilterIntensity(int index, int channel) {
        return state.intensities.get(index + ":" + channel);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        setScaleType(mode == DisplayMode.DISPLAY_ASPECT_FILL ? ScaleType.CENTER_CROP
                : mode == DisplayMode.DISPLAY_ASPECT_FIT ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
    }

    public void setFilterWithConfig(String config) {
        state.setConfig(config);
    }

    public void setFilterIGlobalTime(float time) {
        globalTime = time;
    }

    public void setFilterIntensityForIndexNew(float intensity, int index, int channel, boolean update) {
        state.setIntensity(intensity, index, channel);
    }

    public void setFilterIntensityForIndexNew(float intensity, int index, int channel) {
        state.setIntensity(intensity, index, channel);
    }

    /** Hands back the image it was given (the stand-in renders no filter). */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        if (imageBitmap != null) {
            callback.get(imageBitmap);
        }
    }

    public void onPause() {
    }

    /** The surface exists once the view resumes; the engine reports it then. */
    public void onResume() {
        // Fires on every resume, while the real view reports only when its GL surface is created.
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }
}
