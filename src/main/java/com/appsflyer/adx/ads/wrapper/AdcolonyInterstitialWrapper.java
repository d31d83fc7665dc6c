/*
 * Runs an AdColony interstitial behind AdWrapper. The constructor configures the SDK, using an app
 * id read from AppConfig (or a placeholder default) and the unit id as the zone. loadAd requests
 * an interstitial with this object as the listener. When the request is filled, the ad is stored,
 * marked loaded and shown right away, so the caller never has to call showAd itself. Later SDK
 * callbacks go to the AdListener: no fill as an error, a click as opened, and leaving the app or
 * closing as closed.
 */
package com.appsflyer.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;

public class AdcolonyInterstitialWrapper extends AdColonyInterstitialListener implements AdWrapper {

    private final String TAG = getClass().getSimpleName();

    private Context context;

    private String appID;

    private AdColonyInterstitial adColonyInterstitial;
    private AdListener adListener;
    private String adUnitId;

    private boolean isLoad = false;
    private LogAdsEvent logAdsEvent;

    public AdcolonyInterstitialWrapper(Context context, AdListener adListener, String unitId, From from) {
        this.context = context;
        this.adListener = adListener;
        appID = AppConfig.getInstance(context).getString("adcolony", "YOUR_ADCOLONY_APP_ID");
        // The cast requires an Activity context; any other context throws ClassCastException here.
        AdColony.configure((Activity) context, appID, unitId);
        LogUtils.log(unitId);

        this.adUnitId = unitId;
        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADCOLONY, AdsType.FULL, from, unitId);
    }

    @Override
    public void loadAd() {
        AdColony.requestInterstitial(adUnitId, this);
        LogUtils.log( "Adcolony - LoadAds");
    }

    @Override
    public void showAd() {
        // Depends on onRequestFilled having stored the ad; if it is called before that, the field
        // is null and this throws NullPointerException.
        adColonyInterstitial.show();
        logAdsEvent.logOpen();
        LogUtils.log("Adcolony - ShowAds ");
    }

    @Override
    public boolean isAdLoaded() {
        return isLoad;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
        this.adColonyInterstitial = adColonyInterstitial;
        // Set here and never reset in this class, so isAdLoaded stays true after the ad closes.
        isLoad = true;
        showAd();
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        // A no-fill is reported as an error, and isAdLoaded stays false.
        super.onRequestNotFilled(zone);
        LogUtils.log("#No Fill - Adcolony - " + zone );
        adListener.onAdError();
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        super.onClicked(ad);
        // The listener hears onAdOpened on a click; the show itself is only logged through
        // logOpen.
        adListener.onAdOpened();
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        super.onLeftApplication(ad);
        // Leaving the app is reported as a close, as is a dismissal in onClosed.
        adListener.onAdClosed();
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        super.onClosed(ad);
        adListener.onAdClosed();
    }

    /**
     * No resources to release; the SDK's ad is not destroyed here.
     */
    @Override
    public void onDestroy() {

    }
}
