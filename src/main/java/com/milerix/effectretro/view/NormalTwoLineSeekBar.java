/*
 * Seek bar that only sets its look in the constructor. Thumb size and line width are given in dp,
 * and it sets a thumb bitmap plus colours for the base line and the filled line.
 */
package com.milerix.effectretro.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.milerix.effectretro.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

/**
 * 横线调节数值 seekbar
 */
public class NormalTwoLineSeekBar extends TwoLineSeekBar {
    public NormalTwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置一些默认值
        setThumbSize(dpToPx(12f));
        setLineWidth(dpToPx(1.7f));
        setThumbBmp(BitmapFactory.decodeResource(getResources(),R.drawable.icon_seekbar_thumb));
        setBaseLineColor("#eeeeee");
        setLineColor("#ff6347");
    }
}
