// Stand-in for the Google Mobile Ads SDK (an ad service): a load fills a blank rewarded video for a
// non-empty unit id and reports an error otherwise; show plays it through, reporting the reward
// and then the close, as the SDK does for a watched video.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning; the real SDK calls back after loading.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = adUnitId != null && adUnitId.length() > 0;
        if (listener != null) {
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewarded();
            listener.onRewardedVideoAdClosed();
        }
    }
}
