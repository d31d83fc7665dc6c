/*
 * Receives a finished purchase with its product id and details, or a billing error.
 */
package com.appsflyer.adx.iap;

import com.anjlab.android.iab.v3.TransactionDetails;

public interface OnPurchasedListener {
    void onProductPurchased(String productId, TransactionDetails details);

    void onBillingError(int errorCode, Throwable error);
}
