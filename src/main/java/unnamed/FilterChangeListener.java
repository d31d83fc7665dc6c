package unnamed;

import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * What an adjust panel changes: the filter chain, and the view that shows it (the camera view if
 * there is one, otherwise the image view), and where the value being changed is shown.
 */
public interface FilterChangeListener {
    FilterConfig getFilterManager();

    /**
     * Null when there is no camera; the image view is used then.
     */
    CameraGLSurfaceView getCameraView();

    ImageGLSurfaceView getImageGlView();

    void setProgressVisible(String text, boolean visible);
}
