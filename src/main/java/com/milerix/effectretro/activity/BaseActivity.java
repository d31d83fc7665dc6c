package com.milerix.effectretro.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. currentActivity is the screen in front, which the filter engine's
 * image loader reads its context from.
 */
public class BaseActivity extends AppCompatActivity {
    public static Activity currentActivity;

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }
}
