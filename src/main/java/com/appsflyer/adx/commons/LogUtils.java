/*
 * Writes debug lines under the tag adx; a null message prints as null.
 */
package com.appsflyer.adx.commons;

import android.util.Log;

public class LogUtils {
    public static void log(String message) {
        Log.d("adx", String.valueOf(message));
    }
}
