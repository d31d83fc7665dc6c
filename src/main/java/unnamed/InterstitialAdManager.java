/*
 * Holds at most one Facebook InterstitialAd in a lazily created singleton. isAdReady starts a load
 * whenever no ad is held and the application context is set, and reports whether the held ad has
 * finished loading. showAd hands the loaded ad off and clears the field, so the next isAdReady
 * call begins a fresh load. Every SDK event is forwarded to whichever listener is current when it
 * fires, not to the one that was set when the ad was created.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * The app's one Facebook interstitial. It is loaded on first use and again after each display,
 * and reports its events to the listener that was set last.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private InterstitialAd fbAd;
    private InterstitialListener listener;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    private void load() {
        Context context = BaseApplication.appContext;
        // Returns without loading when an ad is already held, whether or not it has loaded, or
        // when the application context has not been set yet.
        if (fbAd != null || context == null) {
            return;
        }
        fbAd = new InterstitialAd(context, AdIds.facebookInterstitialId(context));
        fbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (listener != null) listener.onDisplayed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) listener.onDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) listener.onFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) listener.onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) listener.onClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fbAd.loadAd();
    }

    public boolean isAdReady() {
        load();
        return fbAd != null && fbAd.isAdLoaded();
    }

    /** Shows the loaded ad; the next use loads a new one. */
    public void showAd() {
        if (isAdReady()) {
            // The field is cleared before show() so that the displayed ad is never reported as
            // ready again; its SDK listener still forwards the dismiss event.
            InterstitialAd shown = fbAd;
            fbAd = null;
            shown.show();
        }
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void destroyFbAd() {
        if (fbAd != null) {
            fbAd.destroy();
            fbAd = null;
        }
    }
}
