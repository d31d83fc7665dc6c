// Stand-in for the Facebook Audience Network ad SDK (an ad service).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
