package com.appsflyer.adx.ads;

/**
 * Where in the app an ad was asked for.
 */
public enum From {
    /**
     * Its name() is part of a LogAdsEvent log line.
     */
    APP
}
