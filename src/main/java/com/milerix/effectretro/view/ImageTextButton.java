/*
 * Button made of an image over a text label. It inflates button_imagetext into itself, binds both
 * children by id with ButterKnife, and then applies the itb_* XML attributes. Image padding is
 * read as a dp number, text size as a dimension in pixels, and text colour defaults to black.
 * Setters allow the image and text to be changed later.
 */
package com.milerix.effectretro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milerix.effectretro.R;

import unnamed.DimenUtils;

/**
 * 具备图片+文字的按钮
 */

public class ImageTextButton extends FrameLayout {

    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.textview)
    TextView textView;

    public ImageTextButton(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Binding must come before applyAttributes, which writes to imageView and textView.
        bindViews();
        applyAttributes(attrs);
    }

    public ImageTextButton(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
        applyAttributes(attrs);
    }

    private void bindViews() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.button_imagetext, this, true);

        // The Unbinder returned here is not kept, so the bound fields stay set for the view's
        // life.
        ButterKnife.bind(this, v);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        int imageRes = styledAttributes.getResourceId(R.styleable.ImageTextButton_itb_image, 0);
        String textString = styledAttributes.getString(R.styleable.ImageTextButton_itb_text);
        int textRes = styledAttributes.getResourceId(R.styleable.ImageTextButton_itb_textRes, 0);
        int textColor = styledAttributes.getColor(R.styleable.ImageTextButton_itb_textColor, Color.BLACK);
        float textSize = styledAttributes.getDimension(R.styleable.ImageTextButton_itb_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Padding is read as a plain integer of dp (default 5), not as a dimension, and is then
        // converted to pixels below.
        float imagePadding = styledAttributes.getInteger(R.styleable.ImageTextButton_itb_imagePadding, 5);

        int px = DimenUtils.dpToPx(getContext(), imagePadding);
        imageView.setPadding(px, px, px, px);
        // The typed array is recycled only after the last value is read. The setters that follow
        // use locals only.
        styledAttributes.recycle();

        // A missing attribute gives resource id 0, which leaves the layout's own image in place.
        if (imageRes > 0) {
            imageView.setImageResource(imageRes);
        }
        if (textRes > 0) {
            textView.setText(textRes);
        }
        // A literal itb_text is set after itb_textRes, so when both are given the string wins.
        if (textString != null) {
            textView.setText(textString);
        }
        // Colour and size are always applied. Without attributes the text is black with size 12 sp.
        textView.setTextColor(textColor);
        // getDimension already returned pixels (the 12 sp default is converted above), so the size
        // is set in PX units to avoid scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public TextView getTextView(){
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setButtonBitmap(Bitmap btnbitmap) {
        imageView.setImageBitmap(btnbitmap);
    }

    public void setButtonBitmapResid(int residid) {
        imageView.setImageResource(residid);
    }

    public void setButtonText(String text) {
        textView.setText(text);
    }

    public void setButtonTextId(int id){
        textView.setText(id);
    }
}
