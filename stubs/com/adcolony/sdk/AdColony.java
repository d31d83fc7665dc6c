// Stand-in for the AdColony ad SDK (an ad service): a request fills a blank ad for a zone that
// was configured with a non-empty app id, and reports no fill otherwise.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        if (appId == null || appId.length() == 0) {
            return false;
        }
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    /**
     * Answers before returning; the real SDK calls back asynchronously.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (zoneId != null && zones.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyInterstitial(listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
        return true;
    }
}
