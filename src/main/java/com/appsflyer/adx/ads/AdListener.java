package com.appsflyer.adx.ads;

/**
 * Events of an ad wrapped by the ad wrappers.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdError();

    void onAdOpened();

    void onAdClosed();
}
