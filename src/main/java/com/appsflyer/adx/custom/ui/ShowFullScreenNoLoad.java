/*
 * A hidden view that loads and shows an interstitial ad as soon as it is inflated from a layout.
 * The view's tag is read as the placement id. Its content description, when set, acts as a numeric
 * switch.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.ads.MonsterAdListener;
import com.appsflyer.adx.ads.MonsterInterstitialAd;

public class ShowFullScreenNoLoad extends View {

    public ShowFullScreenNoLoad(Context context) {
        super(context);
    }

    public ShowFullScreenNoLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        String placementId = (String) getTag();
        // When the description is set, it must parse as an integer, or the constructor throws
        // NumberFormatException. Only values above zero start an ad, so "0" turns the view off.
        // The tag must be a String or null for the cast to work.
        String count = (String) getContentDescription();
        if (count != null) {
            int intCount = Integer.parseInt(count);
            if (intCount > 0) {
                showFullScreen(context, placementId);
            }
        } else {
            // Both branches pass the tag through unchanged, null included.
            if (placementId != null) {
                showFullScreen(context, placementId);
            } else {
                showFullScreen(context, null);
            }
        }

        // GONE keeps the view from taking any layout space; it exists only to start the ad.
        setVisibility(GONE);
    }

    private void showFullScreen(Context context, String placementId) {
        MonsterInterstitialAd monsterInterstitialAd = new MonsterInterstitialAd(context, placementId);
        // Only onAdLoaded acts, showing the ad right after loading. Errors and closes are ignored.
        monsterInterstitialAd.setMonsterAdListener(new MonsterAdListener() {
            @Override
            public void onAdLoaded() {
                monsterInterstitialAd.showAd();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        monsterInterstitialAd.loadAd();
    }
}
