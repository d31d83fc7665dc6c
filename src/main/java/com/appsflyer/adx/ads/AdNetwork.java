/*
 * Ad networks named in the ad event log lines of LogAdsEvent.
 */
package com.appsflyer.adx.ads;

public enum AdNetwork {
    ADCOLONY,
    INMOBI
}
