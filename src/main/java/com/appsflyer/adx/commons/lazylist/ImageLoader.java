/*
 * Process-wide loader that hands each URL and view to Glide. It keeps only the application
 * context, so the singleton does not hold on to an activity.
 */
package com.appsflyer.adx.commons.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads ad images from their URLs into views, through Glide.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void DisplayImage(String url, ImageView imageView) {
        // A null view or URL is skipped rather than passed to Glide.
        if (imageView != null && url != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
