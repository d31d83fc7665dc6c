/*
 * Runs an InMobi interstitial behind AdWrapper, with this object acting as its own listener. The
 * constructor initialises the SDK the same way the banner wrapper does, logging the result, and
 * builds the InMobiInterstitial with the unit id parsed as a number. loadAd starts the request.
 * isAdLoaded and showAd ask the SDK's isReady, so showing only happens once a load has succeeded.
 * The SDK callbacks report load success, load failure, dismissal and clicks to the AdListener, and
 * onDestroy reports a close.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.util.Log;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InmobiInterstitialWrapper extends InterstitialAdEventListener implements AdWrapper {

    private final String TAG = getClass().getSimpleName();

    private Context context;

    private InMobiInterstitial interstitialAd;
    private AdListener adListener;
    private String adUnitId;
    private LogAdsEvent logAdsEvent;

    public InmobiInterstitialWrapper(Context context, AdListener adListener, String unitId, From from) {
        this.context = context;
        this.adListener = adListener;


        // Get Consent object
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        // The account id comes from AppConfig, falling back to a placeholder string when it is
        // absent.
        String val = InMobiSdk.init(context, AppConfig.getInstance(context).getString("inmobi", "YOUR_INMOBI_ACCOUNT_ID"), consentObject);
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
        LogUtils.log(unitId);
        this.adUnitId = unitId;
        // Passing this as the listener is what routes the callbacks below; a non-numeric unit id
        // throws NumberFormatException here.
        interstitialAd = new InMobiInterstitial(context, Long.parseLong(unitId), this);
        logAdsEvent = new LogAdsEvent(context, AdNetwork.INMOBI, AdsType.FULL, from, unitId);

    }

    @Override
    public void loadAd() {
        interstitialAd.load();
        LogUtils.log("Inmobi - LoadAds");
    }

    @Override
    public void showAd() {
        // If the ad is not ready, nothing is shown and the listener is not told.
        if (interstitialAd.isReady()) {
            interstitialAd.show();
            // Opened is reported here on show and again in onAdClicked, so one ad can produce two
            // onAdOpened calls.
            adListener.onAdOpened();
            logAdsEvent.logOpen();
            LogUtils.log("Inmobi - ShowAds ");
        }
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isReady();
    }

    @Override
    public void onDestroy() {
        // Reports closed whether or not the ad was shown, so after a dismissal the listener hears
        // onAdClosed twice.
        adListener.onAdClosed();
    }

    @Override
    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        adListener.onAdClosed();
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
        super.onAdLoadSucceeded(inMobiInterstitial);
        adListener.onAdLoaded();
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
        adListener.onAdError();
    }

    @Override
    public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        super.onAdClicked(inMobiInterstitial, map);
        adListener.onAdOpened();
    }
}
