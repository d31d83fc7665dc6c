package com.appsflyer.adx.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings of the app, kept in SharedPreferences: network ids, the ad server address, the
 * countries that get full-screen ads, and whether ads were removed by a purchase.
 */
public class AppConfig {
    /**
     * One instance per process. It keeps only the application context, so no Activity is retained.
     */
    private static AppConfig instance;
    private static final String REMOVE_ADS = "remove_ads";
    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            // Whichever context arrives first is used, and only its application context is kept.
            instance = new AppConfig(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background. Reads in this process see the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    public void setRemoveAds(boolean removed) {
        prefs.edit().putBoolean(REMOVE_ADS, removed).apply();
    }

    public boolean isRemoveAds() {
        // This is false until a purchase sets it.
        return prefs.getBoolean(REMOVE_ADS, false);
    }
}
