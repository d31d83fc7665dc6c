// Stand-in for the Google Mobile Ads SDK (an ad service).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /**
     * No argument here; the real onRewarded receives a RewardItem.
     */
    void onRewarded();

    void onRewardedVideoAdClosed();
}
