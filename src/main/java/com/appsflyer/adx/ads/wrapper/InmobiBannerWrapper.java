/*
 * Makes an InMobi banner of fixed size 320x50 for a unit id. The constructor initialises the SDK
 * with a consent object and an account id from AppConfig. The result of init is only logged, and
 * construction goes on even if init fails. The listener passes load success, load failure, click
 * and leaving the app to the AdListener as loaded, error, opened and closed; the other callbacks
 * only call super. Callers take getAdView to place the banner in their layout and then call
 * loadAd, which starts the request and logs a load event.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.commons.AppConfig;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InmobiBannerWrapper implements BannerAdWrapper {

    private final String TAG = getClass().getSimpleName();

    private Context context;

    private InMobiBanner adView;

    private AdSize adsize;

    private LogAdsEvent logAdsEvent;

    public InmobiBannerWrapper(Context context, String adUnitId, AdListener adListener) {
        this.context = context;

        logAdsEvent = new LogAdsEvent(context, AdNetwork.INMOBI, AdsType.BANNER);

        // Get Consent object
        JSONObject consentObject = new JSONObject();
        try {
            // Always sets consent as available; no user choice is read in this method.
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sets the SDK log level to DEBUG each time a wrapper is constructed.
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        String val = InMobiSdk.init(context, AppConfig.getInstance(context).getString("inmobi", "YOUR_INMOBI_ACCOUNT_ID"), consentObject);
        // A switch on a String: a null result throws NullPointerException, and a string that
        // matches no case falls through without logging anything.
        switch (val) {
            case "Success":
                // SDK init is successful
                Log.d(TAG, "InMobi SDK Initialization Success");
                break;
            case "Account id cannot be empty. Please provide a valid account id.":
                // SDK init is not successful
                // You should check the logs to get more information about failure of SDK
                Log.e(TAG, "InMobi SDK Initialization Failed. Check logs for more information");
                break;
            case "SDK could not be initialized; an unexpected error was encountered.":
                // SDK init is not successful
                // You should check the logs to get more information about failure of SDK
                Log.e(TAG, "InMobi SDK Initialization Failed. Check logs for more information");
                break;
        }

        // The unit id must be a decimal number; for example, "12ab" makes this constructor throw
        // NumberFormatException.
        adView = new InMobiBanner(context, Long.parseLong(adUnitId));
        // The size is fixed here; the size passed to setAdsize does not change it in any of the
        // code shown.
        adView.setBannerSize(320, 50);
        adView.setListener(new BannerAdEventListener() {
                               @Override
                               public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                                   super.onAdLoadSucceeded(inMobiBanner);
                                   adListener.onAdLoaded();
                               }

                               @Override
                               public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                                   super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                                   adListener.onAdError();
                               }

                               @Override
                               public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                                   super.onAdClicked(inMobiBanner, map);
                                   adListener.onAdOpened();
                               }

                               @Override
                               public void onAdDisplayed(InMobiBanner inMobiBanner) {
                                   super.onAdDisplayed(inMobiBanner);
                               }

                               @Override
                               public void onAdDismissed(InMobiBanner inMobiBanner) {
                                   super.onAdDismissed(inMobiBanner);
                               }

                               @Override
                               public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                                   super.onUserLeftApplication(inMobiBanner);
                                   // Leaving the app counts as closed; onAdDismissed does not
                                   // notify the listener.
                                   adListener.onAdClosed();
                               }

                               @Override
                               public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                                   super.onRewardsUnlocked(inMobiBanner, map);
                               }

                               @Override
                               public void onRequestPayloadCreated(byte[] bytes) {
                                   super.onRequestPayloadCreated(bytes);
                               }

                               @Override
                               public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                                   super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                               }
                           }

        );
    }

    @Override
    public void setAdsize(AdSize adsize) {
        this.adsize = adsize;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        // The result arrives through the listener set in the constructor, as onAdLoaded or
        // onAdError.
        adView.load();
        logAdsEvent.logLoad();
    }
}
