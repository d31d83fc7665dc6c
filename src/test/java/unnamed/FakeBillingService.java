/*
 * Stands in for the Play in-app billing service inside the test process. bind registers one
 * instance with Robolectric so a bindService call with the billing intent receives it as the
 * binder. Replies are fixed bundles with RESPONSE_CODE 0, except the buy calls, which answer 1
 * with no intent. The replace-SKUs, extra-params and history variants delegate to getBuyIntent and
 * getPurchases, so every buy path goes through the same recording.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Play billing service bound for a test: it sells "alllock" at a price, owns nothing, and
 * records the SKUs whose purchase is started (the user then cancels).
 */
public class FakeBillingService extends IInAppBillingService.Stub {
    /**
     * Filled in call order, so index 0 is the first SKU asked for; it is never cleared, so each
     * test binds its own instance.
     */
    public final List<String> buyRequests = new ArrayList<>();

    public static FakeBillingService bind() {
        FakeBillingService service = new FakeBillingService();
        // Registers this instance for an intent equal to this one, with the vending package set,
        // so the test application's bindService connects to it under the given component name.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.android.vending", "Billing"), service);
        return service;
    }

    private static Bundle ok() {
        Bundle bundle = new Bundle();
        // In the billing protocol a RESPONSE_CODE of 0 means success.
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Reported as supported for every API version, package and type.
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        // The details list ignores the SKUs asked for and always describes alllock at $2.99, which
        // is 2,990,000 micros.
        Bundle bundle = ok();
        bundle.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                "{\"productId\":\"alllock\",\"type\":\"inapp\",\"price\":\"$2.99\",\"title\":\"All\",\"description\":\"All\","
                        + "\"price_amount_micros\":2990000,\"price_currency_code\":\"USD\"}")));
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        buyRequests.add(sku);
        Bundle bundle = new Bundle();
        // Code 1 is the protocol's user-cancelled result, and no buy intent is put in the bundle,
        // so no purchase flow can start.
        bundle.putInt("RESPONSE_CODE", 1);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        Bundle bundle = ok();
        // Three empty lists and no continuation token mean nothing is owned and there is no
        // further page.
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String token) {
        // Consuming reports success and changes no state.
        return 0;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                                            String type, String payload) {
        // The SKU recorded is newSku; oldSkus are ignored.
        return getBuyIntent(apiVersion, packageName, newSku, type, payload);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload,
                                          Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String token, Bundle extraParams) {
        // History is answered with the same empty purchases.
        return getPurchases(apiVersion, packageName, type, token);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return 0;
    }
}
