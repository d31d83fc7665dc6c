/*
 * Loads a product ad for one placement and shows it full screen. loadAd fetches it through
 * AmazonAdLoader, turns the result into a MonsterAd and reports success or failure to the
 * listener. showAd does nothing until a load has succeeded; after that it starts
 * MonsterInterstitialActivity with that card. The listener field is read when each callback fires,
 * so a listener set after loadAd still gets the later events.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.adx.commons.ad.AmazonAd;
import com.appsflyer.adx.commons.ad.AmazonAdLoader;
import com.appsflyer.adx.commons.ad.MonsterAd;

/**
 * A full-screen ad for a placement: loaded from the ad server, shown in an
 * InterstitialAdViewLayout by MonsterInterstitialActivity.
 */
public class MonsterInterstitialAd {
    private final Context context;
    private final String placementId;
    private MonsterAdListener listener;
    private MonsterAd monsterAd;

    public MonsterInterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setMonsterAdListener(MonsterAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // A null or empty placement fails at once through onAdError, and no request is made.
        if (placementId == null || placementId.length() == 0) {
            if (listener != null) listener.onAdError();
            return;
        }
        new AmazonAdLoader.Builder(context)
                .setPlacementId(placementId)
                .setOnLoadAmazonAdListener(new AmazonAdLoader.OnLoadAmazonAdListener() {
                    @Override
                    public void onLoadMonsterAdSuccess(AmazonAd amazonAd) {
                        // Keeps the converted card for showAd; a later successful load replaces
                        // it.
                        monsterAd = MonsterAd.from(amazonAd);
                        if (listener != null) listener.onAdLoaded();
                    }

                    @Override
                    public void onLoadMonsterAdFail() {
                        if (listener != null) listener.onAdError();
                    }
                })
                .build()
                .loadAd(placementId);
    }

    public void showAd() {
        if (monsterAd == null) {
            return;
        }
        // NEW_TASK lets a context that is not an activity start the screen; the card travels as a
        // Serializable extra.
        Intent intent = new Intent(context, MonsterInterstitialActivity.class)
                .putExtra(MonsterInterstitialActivity.EXTRA_AD, monsterAd)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // onAdOpened fires right after the start request, not when the window actually appears.
        if (listener != null) listener.onAdOpened();
    }
}
