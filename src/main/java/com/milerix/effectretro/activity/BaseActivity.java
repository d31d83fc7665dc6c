package com.milerix.effectretro.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.milerix.effectretro.R;

import galdevio.camera.com.adslib.purchase.AppPurchaseView;

/**
 * Base of the app's screens. currentActivity is the screen in front, which the filter engine's
 * image loader reads its context from.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * This static field holds the resumed screen until that screen is destroyed. It is null when
     * no screen is left.
     */
    public static Activity currentActivity;

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here. A newer screen resumed before this
        // one is destroyed stays current.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /** Opens a screen that slides in from the bottom. */
    public void launchActivity(Intent intent) {
        startActivity(intent);
        // This must come straight after startActivity to replace that launch's animation.
        overridePendingTransition(R.anim.slidein_up, R.anim.slideout_down);
    }

    /** Applies the screen's chosen filter. */
    public void applyCurrentFilter() {
    }

    /** The unlock dialog succeeded: the chosen filter is applied. */
    public void unlockCurrentFilter() {
        applyCurrentFilter();
    }

    /** Starts the unlock-all purchase of the screen's purchase panel. */
    public void purchaseUnlockAll() {
        AppPurchaseView purchaseView = findViewById(R.id.apppurchaseview);
        // A screen without the purchase panel ignores the request.
        if (purchaseView != null) {
            purchaseView.purchaseItem("alllock");
        }
    }
}
