package com.appsflyer.adx.ads.wrapper;

/**
 * Size of a banner in dp.
 */
public class AdSize {
    public final int width;
    public final int height;

    /**
     * Both values are in dp. For example, 320 by 50 at density 2 takes 640 by 100 px.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
