package com.appsflyer.adx.iap;

import android.content.Context;

/**
 * The remove-ads products: a one-time lifetime purchase, a monthly subscription and a one-week
 * purchase. Their SKUs are named after the app's package.
 */
public enum VipPack {
    LIFETIME("lifetime"),
    MONTHLY("monthly"),
    /**
     * The constant names are not used in the SKU, so only the suffix string matters to the store.
     */
    WEEk("week");

    private final String suffix;

    VipPack(String suffix) {
        this.suffix = suffix;
    }

    public String getSkuId(Context context) {
        // A package "a.b" gives the SKUs "a.b.lifetime", "a.b.monthly" and "a.b.week".
        return context.getPackageName() + "." + suffix;
    }
}
