package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ad.AmazonAd;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A view that shows one ad. Subclasses build their views in initView, which the constructor
 * calls. placehoder is an optional loading shimmer shown until the ad arrives.
 */
public abstract class BaseAdView extends RelativeLayout {
    public ShimmerFrameLayout placehoder;

    /**
     * initView runs inside this constructor, before any subclass field initialisers run. A field
     * declared with an initialiser is assigned after initView returns and overwrites what initView
     * set.
     */
    public BaseAdView(Context context) {
        super(context);
        initView();
    }

    protected abstract void initView();

    public abstract void showAd(MonsterAd monsterAd);

    public abstract void showAd(AmazonAd amazonAd);

    public abstract View getAdIconView();

    public abstract View getAdCoverView();

    public abstract Button getAdActionView();

    public abstract TextView getAdTitleView();

    public abstract TextView getAdDescriptionView();

    public abstract TextView getAdvertiserView();
}
