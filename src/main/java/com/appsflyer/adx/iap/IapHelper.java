/*
 * A process-wide singleton that wraps the billing library's BillingProcessor and keeps the
 * AppConfig remove-ads flag in step with purchases. init creates the processor only when the
 * library class is present and the billing service is available. Otherwise bp stays null, and only
 * the methods that check for null are then usable. Purchase results go to a registered
 * OnPurchasedListener or directly to AppConfig. When billing finishes initializing, the stored
 * context is notified through OnIapInitCompleted if it implements that interface; otherwise the
 * flag is recomputed from owned purchases.
 */
package com.appsflyer.adx.iap;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;
import com.appsflyer.adx.commons.ToolUtils;

import java.util.concurrent.TimeUnit;

public class IapHelper {
    private static final String TAG = "IapHelper";

    private Context context;
    private BillingProcessor bp;
    private LogPurchaseEvent logPurchaseEvent;
    private OnPurchasedListener onPurchasedListener;
    /**
     * Created lazily by the first getInstance call. Contexts passed to later calls are ignored.
     */
    private static IapHelper instance;

    private IapHelper(Context context) {
        // Only the application context is kept by the singleton, while LogPurchaseEvent receives
        // the context as passed in.
        this.context = context.getApplicationContext();
        this.logPurchaseEvent = new LogPurchaseEvent(context);
    }

    public static IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper(context);
        }
        return instance;
    }

    public void init() {
        // Either early return leaves bp null.
        if (!ToolUtils.classExists(BillingProcessor.class.getName())) {
            return;
        }
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            return;
        }

        bp = new BillingProcessor(context, null, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // When a listener is registered, the helper does not set the remove-ads flag
                // itself; the purchase is logged in both cases.
                if (onPurchasedListener == null) {
                    AppConfig.getInstance(context).setRemoveAds(true);
                } else {
                    onPurchasedListener.onProductPurchased(productId, details);
                }
                logPurchaseEvent.logPurchased(details);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                LogUtils.log("onPurchaseHistoryRestored");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                if (onPurchasedListener != null) {
                    onPurchasedListener.onBillingError(errorCode, error);
                }
                logPurchaseEvent.logError(errorCode);
            }

            @Override
            public void onBillingInitialized() {
                // Because context is the application context, this branch is taken only when the
                // Application class implements OnIapInitCompleted.
                if (context instanceof OnIapInitCompleted) {
                    ((OnIapInitCompleted) context).onIapInitCompleted();
                } else {
                    checkPurchaseHistory();
                }
            }
        });
        bp.initialize();
    }

    private void checkPurchaseHistory() {
        bp.loadOwnedPurchasesFromGoogle();
        // && binds tighter than ||, so a lifetime purchase or a monthly subscription counts on its
        // own. The weekly pack counts only while its purchase time plus 7 days is still in the
        // future: bought at T, it counts at T plus 6 days and not at T plus 8.
        boolean isPurchasedNoAd = bp.isPurchased(VipPack.LIFETIME.getSkuId(context))
                || bp.isSubscribed(VipPack.MONTHLY.getSkuId(context))
                || bp.isPurchased(VipPack.WEEk.getSkuId(context))
                && bp.getPurchaseTransactionDetails(VipPack.WEEk.getSkuId(context)).purchaseInfo.purchaseData.purchaseTime.getTime() + TimeUnit.DAYS.toMillis(7) > System.currentTimeMillis()
                ;
        // The flag is overwritten, so it is cleared when nothing qualifies.
        AppConfig.getInstance(context).setRemoveAds(isPurchasedNoAd);
    }

    public void addOnBillingListener(OnPurchasedListener onPurchasedListener) {
        // Holds one listener; a second call replaces the first.
        this.onPurchasedListener = onPurchasedListener;
    }

    public void onPurchase(Activity activity, String sku) {
        if (bp != null) {
            // Consuming the sku first lets the same managed product be bought again.
            bp.consumePurchase(sku);
            bp.purchase(activity, sku);
        }
    }

    public void onOneTimePurchase(Activity activity, String sku) {
        if (bp != null) {
            bp.purchase(activity, sku);
        }
    }

    public void onSubscription(Activity activity, String sku) {
        if (bp != null) {
            bp.subscribe(activity, sku);
        }
    }

    public void onAutoSubscription( Activity activity, String message) {
        // The sku comes from the package name: "com.example.app" gives
        // "com.example.app.remove_ads".
        String sku = activity.getPackageName() + ".remove_ads";
        // If ads are already removed, the listener is told of a purchase with null details, and no
        // billing flow starts.
        if (AppConfig.getInstance(activity).isRemoveAds()) {
            if (onPurchasedListener != null) {
                onPurchasedListener.onProductPurchased(activity.getPackageName() + ".remove_ads", null);
            }
            return;
        }
        if (bp != null) {
            try {
                if (bp.isSubscribed(sku)) {
                    AppConfig.getInstance(activity).setRemoveAds(true);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    bp.subscribe(activity, sku);
                }
            } catch (NullPointerException e) {
                bp.subscribe(activity, sku);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onAutoSubscription(Activity activity) {
        String message = "You have removed the ad, you do not need to pay again.";
        onAutoSubscription(activity, message);
    }

    public void autoSubscipton(Activity activity) {
        Intent intent = new Intent(activity, RemoveAdsActivity.class);
        // NEW_TASK is set because the activity is started from the application context, not from
        // the passed activity. The activity argument serves only to build the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
        context.startActivity(intent, options.toBundle());
    }

    /**
     * This method and the three below use bp without a null check, so init must have created it
     * first.
     */
    public SkuDetails getSubscriptionListingDetails(String sku) {
        return bp.getSubscriptionListingDetails(sku);
    }

    public boolean isSubscribed(String sku) {
        // Returns false when billing was never set up.
        return bp != null && bp.isSubscribed(sku);
    }

    public void updateSubscription(Activity activity, String oldSku, String newSku) {
        bp.updateSubscription(activity, oldSku, newSku);
    }

    public void loadOwnedPurchasesFromGoogle() {
        bp.loadOwnedPurchasesFromGoogle();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the purchase activity result on to the billing library.
        bp.handleActivityResult(requestCode, resultCode, data);
    }
}
