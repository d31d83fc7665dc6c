/*
 * Gives screen tests two helpers: one forces a list through a layout pass so the row at a position
 * exists, clicks it and then calls AppHost.settle; the other reads which drawable resource an
 * ImageView was inflated from.
 */
package com.milerix.effectretro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milerix.effectretro.AppHost;

/**
 * Taps as a user would on the screens' lists.
 */
final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only takes effect on the next layout, and a list never laid out
        // measures 0 by 0 with no view holders, so the size is raised to at least 320 by 120
        // pixels; without this pass findViewHolderForAdapterPosition returns null and the click
        // line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 120), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.settle();
    }

    static int drawableRes(android.widget.ImageView view) {
        // Robolectric's shadow keeps the resource id the drawable came from, so a test can compare
        // it with an R.drawable constant.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
