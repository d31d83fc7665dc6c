/*
 * Callback for when in-app billing set-up has finished.
 */
package com.appsflyer.adx.iap;

public interface OnIapInitCompleted {
    void onIapInitCompleted();
}
