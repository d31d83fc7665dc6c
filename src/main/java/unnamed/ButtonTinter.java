/*
 * Applies a colour filter to an ImageView, from either a colour int or a colour resource.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

/**
 * Tints the icon of an image button.
 */
public class ButtonTinter {

    public static void tint(ImageView view, int color) {
        view.setColorFilter(color);
    }

    public static void tintWithResource(Context context, ImageView view, int colorRes) {
        // ContextCompat turns the resource id into an ARGB colour int before tinting.
        tint(view, ContextCompat.getColor(context, colorRes));
    }
}
