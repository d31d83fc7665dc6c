/*
 * Writes purchase details and billing error codes to the debug log through LogUtils; the context
 * is not kept.
 */
package com.appsflyer.adx.iap;

import android.content.Context;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.LogUtils;

/**
 * Logs purchases and billing errors.
 */
public class LogPurchaseEvent {
    public LogPurchaseEvent(Context context) {
    }

    public void logPurchased(TransactionDetails details) {
        LogUtils.log("purchased " + details);
    }

    public void logError(int errorCode) {
        LogUtils.log("billing error " + errorCode);
    }
}
