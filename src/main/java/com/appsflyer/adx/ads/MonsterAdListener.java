/*
 * Callbacks that MonsterInterstitialAd fires as its ad loads, fails or opens.
 */
package com.appsflyer.adx.ads;

public interface MonsterAdListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdError();

    void onAdOpened();
}
