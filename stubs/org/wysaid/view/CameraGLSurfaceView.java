// Stand-in for the engine's camera preview view (a renderer and a device): an ordinary view that
// keeps what it is told and calls its callbacks as the engine would. No filtering is rendered.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends SurfaceView {
    private final FilterViewState state = new FilterViewState();
    private OnCreateCallback onCreateCallback;
    private long resumedAt = SystemClock.uptimeMillis();
    public String flashLightMode = Camera.Parameters.FLASH_MODE_OFF;
    public boolean squarePicture;
    public boolean cameraForward = true;
    public boolean previewing;
    public int pictureWidth = 480;
    public int pictureHeight = 640;
    public int pictureOrientation;
    public boolean pictureFlip;
    public boolean pictureMirror;
    public boolean shutterSound;

    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getFilterConfig() {
        return state.filterConfig;
    }

    public Float getFilterIntensity(int index, int channel) {
        return state.intensities.get(index + ":" + channel);
    }

    /**
     * Ignored in this stub, unlike the engine, which uses this limit when choosing the camera
     * preview size.
     */
    public void setMaxPreviewSize(int width, int height) {
    }

    public void presetRecordingSize(int width, int height) {
    }

    public void presetCameraForward(boolean forward) {
        cameraForward = forward;
    }

    public void setFlashLightMode(String mode) {
        flashLightMode = mode;
    }

    public void setFitFullView(boolean fit) {
    }

    public void setIsSquarePicture(boolean square, int offset) {
        squarePicture = square;
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
    }

    /**
     * Reports success at once with a null Camera, whereas a real Android autofocus reports later,
     * can fail and passes the camera.
     */
    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        if (callback != null) {
            callback.onAutoFocus(true, null);
        }
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void setFilterWithConfig(String config) {
        state.setConfig(config);
    }

    public void setFilterIntensity(float intensity, int index, int channel, boolean update) {
        state.setIntensity(intensity, index, channel);
    }

    public void setFilterIntensity(float intensity, int index, int channel) {
        state.setIntensity(intensity, index, channel);
    }

    public void setPreferPictureSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setPictureOriention(int orientation, boolean flip) {
        pictureOrientation = orientation;
        pictureFlip = flip;
    }

    /** Hands back a plain frame of the preferred picture size. */
    public void takePicture(TakePictureCallback callback, Camera.ShutterCallback shutter, String config,
                            float intensity, boolean mirror) {
        pictureMirror = mirror;
        shutterSound = shutter != null;
        if (shutter != null) {
            shutter.onShutter();
        }
        // The frame is always plain gray; config and intensity are ignored, so no filter is
        // applied as the engine would.
        int height = squarePicture ? pictureWidth : pictureHeight;
        Bitmap frame = Bitmap.createBitmap(pictureWidth, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        callback.takePictureOK(frame);
    }

    public void stopPreview() {
        previewing = false;
    }

    public float getCurrentGlobalTime() {
        return (SystemClock.uptimeMillis() - resumedAt) / 1000f;
    }

    public void switchCamera() {
        cameraForward = !cameraForward;
    }

    public void release(ReleaseOKCallback callback) {
        previewing = false;
        if (callback != null) {
            callback.releaseOK();
        }
    }

    public void onPause() {
        previewing = false;
    }

    /** Opens the camera and, as the engine does once its GL surface exists, reports creation. */
    public void onResume() {
        resumedAt = SystemClock.uptimeMillis();
        previewing = true;
        CameraInstance.getInstance().cameraOpened = true;
        // createOver always gets true here, so an app's failure branch never runs in this stub.
        if (onCreateCallback != null) {
            onCreateCallback.createOver(true);
        }
    }
}
