// Stand-in for the engine's camera device: keeps the focus mode and whether the camera is open.
package org.wysaid.camera;

public class CameraInstance {
    private static CameraInstance instance;
    public String focusMode;
    public boolean cameraOpened;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    public void setFocusMode(String focusMode) {
        this.focusMode = focusMode;
    }

    public void stopCamera() {
        cameraOpened = false;
    }
}
