package unnamed;

import android.graphics.Color;

/**
 * A solid colour blended over the image. The default (white) entry switches the blend off.
 */
public class ColorBlendFilterInfo extends BaseFilter {
    public boolean isDefault;
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    /** Red, green and blue in the 0 to 1 range of the blend step. */
    public float getRed() {
        // Alpha is dropped. A channel of 255 gives 1.0, and 128 gives about 0.502.
        return Color.red(color) / 255f;
    }

    public float getGreen() {
        return Color.green(color) / 255f;
    }

    public float getBlue() {
        return Color.blue(color) / 255f;
    }
}
