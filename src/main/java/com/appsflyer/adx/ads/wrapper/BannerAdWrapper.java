package com.appsflyer.adx.ads.wrapper;

import android.view.View;

/**
 * A banner ad of one network.
 */
public interface BannerAdWrapper {
    void setAdsize(AdSize adsize);

    View getAdView();

    void loadAd();
}
