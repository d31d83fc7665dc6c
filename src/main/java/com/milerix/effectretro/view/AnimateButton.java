/*
 * FrameLayout that inflates a layout holding an ImageView with id imageview into itself. It sets
 * that image's drawable and padding from the ab_image and ab_imagePadding XML attributes. The
 * selected state set on the button is also passed to the image, so a selector drawable on it can
 * react.
 */
package com.milerix.effectretro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.milerix.effectretro.R;


public class AnimateButton extends FrameLayout {

    private ImageView imageView;

    public AnimateButton(Context context) {
        super(context);
        inflateLayout(R.layout.button_animation);
    }

    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.button_animation);
        // Attributes are applied only after inflation, because applyAttributes writes to
        // imageView, which inflateLayout assigns.
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.AnimateButton);
        int imageRes = styledAttributes.getResourceId(
                R.styleable.AnimateButton_ab_image, 0);
        // The dimension is truncated to whole pixels, and the same padding is used on all four
        // sides.
        int imagePadding = (int) styledAttributes.getDimension(R.styleable.AnimateButton_ab_imagePadding, 0);
        styledAttributes.recycle();
        imageView.setImageResource(imageRes);
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
    }

    protected void inflateLayout(int layoutRes) {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutRes, this, true);

        imageView = (ImageView) findViewById(R.id.imageview);
    }

    @Override
    public void setSelected(boolean selected) {
        // The inner image is updated first, then the frame's own selected state.
        imageView.setSelected(selected);
        super.setSelected(selected);
    }

}
