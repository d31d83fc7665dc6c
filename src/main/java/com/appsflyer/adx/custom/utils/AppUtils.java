/*
 * Shows a full-screen ad only to users whose locale country is in the target list. It reads the
 * setting, then loads a MonsterInterstitialAd and shows it as soon as it loads; errors and the
 * other events are ignored.
 */
package com.appsflyer.adx.custom.utils;

import android.app.Activity;

import com.appsflyer.adx.ads.MonsterAdListener;
import com.appsflyer.adx.ads.MonsterInterstitialAd;
import com.appsflyer.adx.commons.AppConfig;

import java.util.Arrays;
import java.util.Locale;

/**
 * Full-screen ads for the countries that the "target_countries" setting lists (ISO codes,
 * comma-separated).
 */
public class AppUtils {
    public static final String TARGET_COUNTRIES = "target_countries";

    public static void showFullScreenAdsTargetCountry(Activity activity, String placementId) {
        String targets = AppConfig.getInstance(activity).getString(TARGET_COUNTRIES, "");
        String country = Locale.getDefault().getCountry();
        // The list is upper-cased and split on commas, so us,de matches US and DE; spaces are not
        // trimmed, so us, de does not match DE. An empty locale country never matches.
        if (country.isEmpty() || !Arrays.asList(targets.toUpperCase(Locale.ROOT).split(",")).contains(country)) {
            return;
        }
        final MonsterInterstitialAd ad = new MonsterInterstitialAd(activity, placementId);
        ad.setMonsterAdListener(new MonsterAdListener() {
            @Override
            public void onAdLoaded() {
                // Shown on load, so the ad appears whenever the request finishes.
                ad.showAd();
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
        ad.loadAd();
    }
}
