/*
 * Full-screen window for one ad card. It builds an InterstitialAdViewLayout as its whole content
 * and fills it with the MonsterAd that the starting intent carries under EXTRA_AD.
 */
package com.appsflyer.adx.ads;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.adx.ads.monster.InterstitialAdViewLayout;
import com.appsflyer.adx.commons.ad.MonsterAd;

/**
 * The full-screen window of a MonsterInterstitialAd; its close label finishes it.
 */
public class MonsterInterstitialActivity extends Activity {
    /**
     * Key that MonsterInterstitialAd.showAd puts the serialized card under.
     */
    public static final String EXTRA_AD = "monster_ad";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAdViewLayout layout = new InterstitialAdViewLayout(this);
        setContentView(layout);
        // The extra must be a MonsterAd for the cast to pass; with no extra, null is handed to
        // showAd.
        layout.showAd((MonsterAd) getIntent().getSerializableExtra(EXTRA_AD));
    }
}
