// Stand-in for the InMobi ad SDK (an ad service): only the members the app calls. Init succeeds
// for a non-empty account id.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public enum LogLevel {
        NONE, ERROR, DEBUG
    }

    static boolean initialized;

    /**
     * Ignored here, unlike the real SDK.
     */
    public static void setLogLevel(LogLevel level) {
    }

    public static String init(Context context, String accountId, JSONObject consent) {
        initialized = accountId != null && accountId.length() > 0;
        return initialized ? "Success" : "Account id cannot be empty. Please provide a valid account id.";
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
