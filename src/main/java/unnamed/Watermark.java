/*
 * Holds a watermark's position and size, which the deprecated FilterConfig builder writes into a
 * watermark step; create returns a new instance with default values.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

public class Watermark {

    public enum Corner {
        RIGHT_BOTTOM,
        LEFT_BOTTOM,
        LEFT_BOTTOM_FLIP
    }

    /**
     * Shared by all instances; while it is null, no watermark step is written.
     */
    public static Bitmap watermarkBitmap;
    public PointF size = new PointF();
    public PointF position = new PointF();
    private int textColor = Color.parseColor("#ffa500");
    private float scale = 1.0f;
    private float marginX = 0.0f;
    private float marginY = 0.0f;
    private String fontFile = "Digital.otf";
    private String text = "";
    private Corner corner = Corner.RIGHT_BOTTOM;

    public static Watermark create() {
        return new Watermark();
    }
}
