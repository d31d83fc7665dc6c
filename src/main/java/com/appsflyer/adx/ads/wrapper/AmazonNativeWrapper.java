/*
 * Loads a native ad through AmazonAdLoader and renders it in a BaseAdView supplied by the caller.
 * loadAd keeps the view and builds a loader that uses the unit id as the placement. On success it
 * stores the ad, notifies the listener and calls showAd at once; on failure it only reports an
 * error. showAd stops the placeholder shimmer, makes the view visible, binds the ad, sends taps to
 * the ad's goShop and reports the ad as opened. Each listener call checks for a null listener
 * first.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.view.View;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.appsflyer.adx.commons.ad.AmazonAd;
import com.appsflyer.adx.commons.ad.AmazonAdLoader;

public class AmazonNativeWrapper extends NativeWrapper {


    private BaseAdView adView;
    private AmazonAd amazonAd;
    private String unitId;
    private LogAdsEvent logAdsEvent;


    public AmazonNativeWrapper(Context context, String unitId, AdListener adListener) {
        super(context, unitId, adListener);
        this.unitId = unitId;
    }

    /**
     * Nothing to prepare ahead of time; all the work happens in each loadAd call.
     */
    @Override
    public void init() {

    }

    @Override
    public void loadAd(BaseAdView monsterAdView) {
        // Stored for showAd, which runs later on the loader's success callback and needs the view
        // passed to this call.
        this.adView = monsterAdView;
        new AmazonAdLoader.Builder(getContext())
                .setOnLoadAmazonAdListener(new AmazonAdLoader.OnLoadAmazonAdListener() {
                    @Override
                    public void onLoadMonsterAdSuccess(AmazonAd ad) {
                        amazonAd = ad;

                        if (getAdListener() != null)
                            getAdListener().onAdLoaded();
                        showAd();
                    }

                    @Override
                    public void onLoadMonsterAdFail() {
                        if (getAdListener() != null)
                            getAdListener().onAdError();
                    }
                }).setPlacementId(getUnitId())
                .build()
                .loadAd(getUnitId());

    }

    @Override
    public void showAd() {
        // The shimmer is stopped only when the view has a placeholder.
        if (adView.placehoder != null) {
            adView.placehoder.stopShimmer();
        }
        adView.setVisibility(View.VISIBLE);
        // If the view is an InterstitialAdViewLayout, this converts the ad to a MonsterAd and
        // starts that view's countdown.
        adView.showAd(amazonAd);

        // The listener covers the whole view, so a tap anywhere on it opens goShop, replacing any
        // listener set on the view before.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amazonAd.goShop(getContext());
            }
        });

        if (getAdListener() != null)
            getAdListener().onAdOpened();
    }

}
