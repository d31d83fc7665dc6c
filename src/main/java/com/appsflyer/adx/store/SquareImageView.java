/*
 * Image view forced square: after normal measuring the height is set to the measured width, so a
 * 300 px wide view becomes 300 by 300.
 */
package com.appsflyer.adx.store;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image as high as it is wide.
 */
public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
