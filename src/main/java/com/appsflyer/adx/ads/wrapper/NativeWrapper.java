/*
 * Base for a native ad of one network. It keeps the context, unit id and listener, which
 * subclasses read through the getters, and then runs the subclass's init.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.monster.BaseAdView;

/**
 * A native ad of one network, drawn into a BaseAdView.
 */
public abstract class NativeWrapper {
    private final Context context;
    private final String unitId;
    private final AdListener adListener;

    public NativeWrapper(Context context, String unitId, AdListener adListener) {
        this.context = context;
        this.unitId = unitId;
        this.adListener = adListener;
        // init runs inside this constructor, before any subclass field initialisers, so it can
        // rely only on the values set above.
        init();
    }

    public abstract void init();

    public abstract void loadAd(BaseAdView adView);

    public abstract void showAd();

    public Context getContext() {
        return context;
    }

    public String getUnitId() {
        return unitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
