/*
 * Wraps one AdMob rewarded video. preload() fetches the ad instance, routes its four callbacks to
 * the AdEventListener and starts loading, and showAd() plays the ad once isAdReady() reports it
 * loaded. The listener may be set before or after preload, because each callback reads the field
 * when it fires.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * One AdMob rewarded video: preload, then show once ready; the listener hears loaded, failed,
 * rewarded and closed.
 */
public class BaseAdHelper {

    public interface AdEventListener {
        void onLoaded(BaseAdHelper adHelper);

        void onFailed(BaseAdHelper adHelper);

        void onClosed(BaseAdHelper adHelper);

        void onRewarded(BaseAdHelper adHelper);
    }

    /**
     * Null until preload() runs, which isAdReady() treats as not ready.
     */
    private RewardedVideoAd rewardedAd;
    private AdEventListener listener;

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void preload(Context context) {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (listener != null) listener.onLoaded(BaseAdHelper.this);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // The error code is not passed on, so listeners only learn that loading failed.
                if (listener != null) listener.onFailed(BaseAdHelper.this);
            }

            @Override
            public void onRewarded() {
                if (listener != null) listener.onRewarded(BaseAdHelper.this);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (listener != null) listener.onClosed(BaseAdHelper.this);
            }
        });
        // Loading runs asynchronously, and its result arrives through the loaded or failed
        // callback above.
        rewardedAd.loadAd(AdIds.rewardedAdId(context), new AdRequest.Builder().build());
    }

    public boolean isAdReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public void showAd() {
        // A call before the ad has loaded does nothing, so callers wait for onLoaded or check
        // isAdReady first.
        if (isAdReady()) {
            rewardedAd.show();
        }
    }
}
