/*
 * Ad formats, full-screen or banner, named in LogAdsEvent log lines.
 */
package com.appsflyer.adx.ads;

public enum AdsType {
    FULL,
    BANNER
}
