package com.appsflyer.adx.ads.wrapper;

/**
 * A full-screen ad of one network.
 */
public interface AdWrapper {
    void loadAd();

    void showAd();

    boolean isAdLoaded();

    void onDestroy();
}
