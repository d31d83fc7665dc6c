/*
 * Shows a bottom panel that lets the user unlock a camera filter in one of three ways: by watching
 * an ad, by using the rate-us button, or by buying the "alllock" in-app product. initView builds
 * everything once. It inflates the layout, starts a Checkout billing session and loads owned
 * purchases plus the product price. It also wires the buttons and the callbacks of the shared ad
 * managers. showUnlockPanel records the filter name that every later unlock writes through
 * LockUtils, then slides the panel in; hideUnlockPanel slides it out and clears both awaiting
 * flags. The host Activity must forward billing results to handleActivityResult so a purchase can
 * complete.
 */
package galdevio.camera.com.adslib.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milerix.effectretro.R;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

import unnamed.AnimatorListeners;
import unnamed.AppRestarter;
import unnamed.AppState;
import unnamed.BaseAdHelper;
import unnamed.DimenUtils;
import unnamed.InterstitialListener;
import unnamed.InterstitialAdManager;
import unnamed.AdHelperManager;
import unnamed.LockUtils;
import unnamed.RemoteConfigHelper;
import unnamed.ViewAnimator;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * The view's Context must be an Activity, because initView, the rate button and InventoryCallback
 * all cast it to one.
 */
public class AppPurchaseView extends FrameLayout {
    private LinearLayout container;

    /**
     * Set by showUnlockPanel; updateButtons and every LockUtils unlock call read it.
     */
    String filterName = "";
    /**
     * Billing session bound to the host Activity; its purchase flow is created once in initView
     * and reused by purchaseItem.
     */
    private ActivityCheckout mCheckout=null;
    private LinearLayout watchVideoButton;
    private TextView purchasePrice;
    private TextView watchAdDetail;
    private TextView watchAdText;
    private ProgressBar adLoadingBar;
    private LinearLayout unlockAllButton;
    private TextView unlockAllText;

    public AppPurchaseView(Context context) {
        super(context);
        initView();
    }

    public AppPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    /**
     * While loading, the spinner replaces both ad labels and the button is disabled, so a second
     * tap cannot start another ad request; false restores the labels and re-enables the button.
     */
    private void setLoading(boolean value) {
        // set ad loading panel
        if(value)
        {
            adLoadingBar.setVisibility(View.VISIBLE);
            watchAdText.setVisibility(View.GONE);
            watchAdDetail.setVisibility(View.GONE);
            watchVideoButton.setEnabled(false);
        }
        else
        {
            watchVideoButton.setEnabled(true);
            adLoadingBar.setVisibility(View.GONE);
            watchAdText.setVisibility(View.VISIBLE);
            watchAdDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs at the end of initView and again after every inventory load. When LockUtils reports all
     * locked, which InventoryCallback and PurchaseListener set from owning "alllock", the
     * unlock-all text shows the restore string and the price is cleared; otherwise the stored
     * price is shown.
     */
    private void refreshPrice()
    {
        if(unlockAllText !=null)
        {
            if(LockUtils.isAllLocked(getContext()))
            {
                unlockAllText.setText(R.string.restore_success);
                purchasePrice.setText("");
            }else
            {
                String price = LockUtils.getLockPrice(getContext(),"$1.49");
                purchasePrice.setText(price);
            }
        }

    }


    public void initView() {
        Context context = getContext();
        // With attachToRoot true the layout is added to this FrameLayout, so view is this view and
        // each findViewById searches its children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apppurchase, this, true);


        // rate us text
        purchasePrice=view.findViewById(R.id.purchaseprice);
        rateUsDetail = view.findViewById(R.id.rateusdetailview);
        rateUsText = view.findViewById(R.id.rateustextview);
        rateUsButton = view.findViewById(R.id.button_unlockfilter_rateforus);

        // watch ad
        watchAdDetail = view.findViewById(R.id.watchaddetailview);
        watchAdText = view.findViewById(R.id.watchadtextview);
        adLoadingBar=view.findViewById(R.id.adloadingbar);
        container = view.findViewById(R.id.apppurchasecontainer);
        watchVideoButton=view.findViewById(R.id.button_unlockfilter_withwatchvideo);

        // unlock all
        unlockAllText = view.findViewById(R.id.textview_unlockall_price);
        unlockAllButton=view.findViewById(R.id.button_unlocall);

        // The session is started before the purchase flow and inventory are made from it;
        // getInstance returns null until the Application's onCreate has run.
        mCheckout = Checkout.forActivity((Activity) getContext(), BaseApplication.getInstance().getBilling());

        mCheckout.start();
        mCheckout.createPurchaseFlow(new PurchaseListener());

		/*
		 * load current purchases and SKU details
		 */
        final Inventory inventory = mCheckout.makeInventory();

        // Requests every owned purchase plus in-app SKU details for the single product "alllock";
        // the results arrive in InventoryCallback.
        final List<String> mProductIds=new ArrayList<>();
        mProductIds.add("alllock");
        inventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.IN_APP, mProductIds)
                , new InventoryCallback());

        // watch video button
        watchVideoButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button stays disabled until an ad callback below calls setLoading(false).
                setLoading(true);

                // An interstitial takes priority when one is loaded and remote config allows it;
                // awaitingInterstitial makes onDisplayed show the success toast for this tap.
                if (InterstitialAdManager.getInstance().isAdReady() && RemoteConfigHelper.getInstance().shouldShowAppPurchaseAd()) {
                    InterstitialAdManager.getInstance().showAd();
                    awaitingInterstitial = true;
                } else {
					/*
					 * check rewarded video ad, show it after 3 seconds
					 */
                    if (AdHelperManager.getInstance().isAdReady()) {
                        // A ready rewarded ad is shown 3000 ms later via a Handler on this thread,
                        // and the spinner stays up meanwhile.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AdHelperManager.getInstance().showAd();
                            }
                        }, 3000);
                    } else {
						/*
						 * load RV ad
						 */
                        awaitingAd = true;
                        // The awaitingAd flag set just above makes onLoaded show the ad as soon as
                        // this preload finishes.
                        AdHelperManager.getInstance().preload(getContext());
                    }
                }
            }
        });

        // Unlocks the filter through LockUtils.setFilterLockTime, marks the app as rated and
        // relaunches the Activity; the toast is posted to run 5000 ms later.
        rateUsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Handler localHandler = new Handler();
                Runnable localRun = new Runnable() {

                    public void run() {
                        Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();

                    }
                };
                localHandler.postDelayed(localRun, 5000L);
                LockUtils.setFilterLockTime(getContext(), filterName, true);
                AppState.instance.setRated(getContext());
                // Relaunch comes last, so the lock time and rated flag are written before the
                // Activity restarts.
                AppRestarter.relaunch((Activity) getContext());
            }
        });

        unlockAllButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                purchaseItem("alllock");
            }
        });

        // Callbacks registered on the shared rewarded-ad manager capture this view, so they use
        // its current filterName and loading controls.
        AdHelperManager.getInstance().setListener(new BaseAdHelper.AdEventListener() {
            @Override
            public void onLoaded(BaseAdHelper adHelper) {

                // Only an ad this view asked to preload is shown automatically; clearing the flag
                // first stops a second onLoaded from showing it again.
                if (awaitingAd) {
                    awaitingAd = false;
                    AdHelperManager.getInstance().showAd();
                }
            }

            @Override
            public void onFailed(BaseAdHelper adHelper) {
                awaitingAd = false;
                Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                LockUtils.unlockFilterForDay(getContext(), filterName);
                setLoading(false);
            }

            @Override
            public void onClosed(BaseAdHelper adHelper) {
                // Closing shows the failure toast and resets the loading state; the unlock itself
                // happens only in onRewarded.
                Toast.makeText(getContext(), "Unlock failed! ", Toast.LENGTH_SHORT).show();
                setLoading(false);
            }

            @Override
            public void onRewarded(BaseAdHelper adHelper) {
                Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                // Unlocks the current filter for a day, matching the "24 hours" text that
                // showUnlockPanel sets.
                LockUtils.unlockFilterForDay(getContext(), filterName);
                setLoading(false);
            }


        });


        InterstitialAdManager.getInstance().setListener(new InterstitialListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onDisplayed() {
                // The spinner is cleared on every displayed interstitial, but the toast appears
                // only for one started by the watch button.
                setLoading(false);
                if (awaitingInterstitial) {
                    awaitingInterstitial = false;
                    Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                }
                // Runs for every displayed interstitial, whether or not this panel started it.
                LockUtils.unlockFilterForDay(getContext(), filterName);
            }

            @Override
            public void onDismissed() {

            }
        });


        // Starting state: the button matching the empty filter name, labels visible, the stored
        // price shown and the whole panel hidden until showUnlockPanel.
        updateButtons();
        setLoading(false);
        refreshPrice();
        this.setVisibility(View.GONE);
        this.container.setVisibility(View.GONE);
    }

    public void handleActivityResult(int resultCode, int resultData, Intent data) {
        // Call from the host Activity's onActivityResult; Checkout uses it to finish a purchase
        // started by purchaseItem, whose outcome then reaches PurchaseListener.
        mCheckout.onActivityResult(resultCode, resultData, data);

    }

    public void showUnlockPanel(String filterName) {
        this.filterName = filterName;
        updateButtons();
        // Labels are rebuilt on every call, even when the panel is already open, so switching
        // filters updates them.
        watchAdDetail.setText("Unlock " + filterName + " 24 hours.");
        rateUsDetail.setText("Unlock " + filterName + "(Forever)");
        // Animates only when the panel is not yet visible, so repeated calls do not replay the
        // slide-in.
        if (this.getVisibility() != View.VISIBLE) {

            setLoading(false);
            this.setVisibility(View.VISIBLE);
            this.bringToFront();
            this.container.setVisibility(View.VISIBLE);
            this.container.bringToFront();

            // Slides the container up from 80 dp below its place to its resting position over 300
            // ms, decelerating.
            ViewAnimator
                    .animate(new View[]{this.container})
                    .setDuration(300) // 动画执行的时间
                    .setInterpolator(new DecelerateInterpolator()) // 动画的速率
                    .translateY(DimenUtils.dpToPx(getContext(), 80), 0) // 从底部，移动到0，恢复原始位置。
                    .start(); // 开始执行动画。
        }

    }

    /**
     * Exactly one of the two buttons is shown. The rate button appears only when the app is not
     * yet rated and the name contains one of four substrings, matched case-sensitively. For
     * example, an unrated "Glitch 2" shows rate, while "glitch", or any name once the app is
     * rated, shows watch video.
     */
    public void updateButtons() {
        rateUsButton.setVisibility(View.GONE);
        watchVideoButton.setVisibility(View.GONE);
        if (!AppState.instance.isRated(this.getContext())
                && (filterName.contains("Color")
                || filterName.contains("Glitch")
                || filterName.contains("Lomo")
                || filterName.contains("Dust")) ) {
            rateUsButton.setVisibility(View.VISIBLE);
        } else {
            watchVideoButton.setVisibility(View.VISIBLE);
        }
    }

    public void purchaseItem(final String productSKU) {


        // whenReady defers the request until billing is connected; the purchase passes no
        // developer payload and uses the flow created in initView.
        mCheckout.whenReady(new Checkout.EmptyListener() {
            public void onReady(BillingRequests requests) {
                requests.purchase(ProductTypes.IN_APP, productSKU, null, mCheckout.getPurchaseFlow());
            }
        });
    }

    public void hideUnlockPanel() {

        // Clearing both flags stops a late onLoaded from auto-showing an ad, and a later
        // interstitial from showing the success toast after the panel has closed.
        awaitingAd = false;
        awaitingInterstitial=false;
        // An already hidden container is left as it is. Otherwise it slides 80 dp down over 300
        // ms, accelerating, and both views become GONE only when the animation ends.
        if (this.container.getVisibility() == View.VISIBLE) {
            int translateDistance = DimenUtils.dpToPx(getContext(), 80);
            ViewAnimator
                    .animate(new View[]{this.container})
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator()) // 动画的速率
                    .translateY(0, translateDistance) // 原始位置移动到底部外面
                    .setEndListener(new AnimatorListeners.EndListener() {
                        @Override
                        public void onEnd() {
                            AppPurchaseView.this.container.setVisibility(View.GONE);
                            AppPurchaseView.this.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Set when the watch button starts a rewarded preload; consumed by onLoaded and cleared by
     * onFailed and hideUnlockPanel.
     */
    private boolean awaitingAd = false;

    /**
     * Set when the watch button shows an interstitial; consumed by onDisplayed and cleared by
     * hideUnlockPanel.
     */
    private boolean awaitingInterstitial = false;
    private TextView rateUsDetail;
    private TextView rateUsText;
    private LinearLayout rateUsButton;

    // callback when purchases and SKU details are loaded
    class InventoryCallback implements Inventory.Callback {

        /**
         * Work is posted with runOnUiThread because it ends by updating TextViews through
         * refreshPrice.
         */
        @Override
        public void onLoaded(final Inventory.Products products) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    // A null or empty result skips the update but still refreshes the label from
                    // the stored values.
                    if (products != null && products.size() > 0) {
                        final Inventory.Product product = products.get(ProductTypes.IN_APP);
                        // The stored all-lock flag follows the purchase state on every load, so it
                        // is also set false when "alllock" is not owned.
                        LockUtils.setAllLock(getContext(),product.isPurchased("alllock"));
                        final Sku sku = product.getSku("alllock");
                        if (sku != null) {
                            LockUtils.setLockPrice(getContext(),sku.price);
                        }

                    }
                    refreshPrice();
                }
            });
        }
    }

    class PurchaseListener extends EmptyRequestListener<Purchase> {
        public void handlePurchase(Purchase purchase)
        {
            // The SKU is matched case-insensitively; any other product is ignored.
            if(purchase.sku.equalsIgnoreCase("alllock"))
                LockUtils.setAllLock(getContext(),true);
        }
        @Override
        public void onSuccess(Purchase purchase) {
            handlePurchase(purchase);
        }

        @Override
        public void onError(int response, Exception ex) {
        }
    }
}
