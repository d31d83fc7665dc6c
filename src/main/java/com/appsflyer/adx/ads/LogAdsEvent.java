/*
 * Builds one label for an ad once, at construction, from its network, format and, in the longer
 * form, where it was asked for and its unit id. logLoad and logOpen then write that label to the
 * debug log, prefixed by load or open.
 */
package com.appsflyer.adx.ads;

import android.content.Context;

import com.appsflyer.adx.commons.LogUtils;

/**
 * Logs the load and open events of one ad.
 */
public class LogAdsEvent {
    private final String name;

    public LogAdsEvent(Context context, AdNetwork network, AdsType type, From from, String unitId) {
        // Enum names join with single spaces, e.g. INMOBI FULL APP followed by the unit id.
        name = network + " " + type + " " + from + " " + unitId;
    }

    public LogAdsEvent(Context context, AdNetwork network, AdsType type) {
        name = network + " " + type;
    }

    public void logLoad() {
        LogUtils.log("load " + name);
    }

    public void logOpen() {
        LogUtils.log("open " + name);
    }
}
