package com.appsflyer.adx.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image as wide as it is laid out and 9/16 of that high.
 */
public class ImageView9x16 extends ImageView {
    public ImageView9x16(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer division rounds down: 320 wide gives 180, and 100 wide gives 56.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
