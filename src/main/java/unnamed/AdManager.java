/*
 * Shows one banner at a time in a host ViewGroup, choosing between an Audience Network banner and
 * a Google Mobile Ads banner. load builds both AdView objects once, using unit ids from AdIds.
 * show picks one of them by a random roll against RemoteConfigHelper rates and adds it to the
 * container, and destroy tears both down. So load has to run before show, and again after destroy.
 * A failed Facebook load falls back to the AdMob banner, and either network's onAdLoaded sets the
 * shared bannerLoaded flag that stops show from adding a banner again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.lang.ref.WeakReference;
import java.util.Random;

public class AdManager {

    /**
     * Created lazily by getInstance. All callers share this one object, and so share its two
     * banners and its loaded flag.
     */
    private static AdManager instance;
    /**
     * Held weakly so this singleton does not keep a detached layout alive. Every use checks get()
     * for null first.
     */
    private WeakReference<ViewGroup> bannerContainer;
    private AdView facebookBanner;
    private com.google.android.gms.ads.AdView admobBanner;
    private String tag = "BannerHelpr";
    /**
     * Set to true by either network's onAdLoaded and reset only by destroy. While it is true, show
     * only swaps the container and adds no banner.
     */
    private boolean bannerLoaded = false;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * True when more than 120000 ms (two minutes) have passed since the stored request time; for
     * example, a value stored 180000 ms ago gives true. With no stored value, the default is the
     * current time, so the difference is about 0 and the result is false.
     */
    private boolean isRefreshDue(Context context) {
        long lastTime = PreferenceStore.getLong(context, "lastrequestAfs", System.currentTimeMillis());
        long diffInMillies = System.currentTimeMillis() - lastTime;
        return diffInMillies > 120000L;
    }

    private void saveRequestTime(Context context) {
        PreferenceStore.putLong(context, "lastrequestAfs", System.currentTimeMillis());
    }

    /**
     * Creates each AdView only when it is null, so repeated calls reuse the existing views. No
     * request starts here; requests start in showFacebookBanner or showAdmobBanner. Exceptions are
     * printed and swallowed, which can leave a view null.
     */
    public void load(final Context mContext) {
        try {
            if (facebookBanner == null) {
                Log.e(tag, "facebook banner start load " +
                        AdIds.facebookBannerId(mContext));
                facebookBanner = new AdView(mContext,
                        AdIds.facebookBannerId(mContext), AdSize.BANNER_HEIGHT_50);

                facebookBanner.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(tag, "facebook banner error  " + adError.getErrorMessage());
                        // A failed Facebook load falls back to an AdMob request, which also
                        // switches visibility to the AdMob view.
                        showAdmobBanner();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e(tag, "facebook banner loaded");
                        bannerLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e(tag, "facebook banner click");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

            }
            if (admobBanner == null) {
                admobBanner = new com.google.android.gms.ads.AdView(mContext);
                admobBanner.setAdUnitId(AdIds.admobBannerId(mContext));
                admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.e(tag, "admob banner click ");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // An AdMob failure is only logged, with no fallback, and bannerLoaded
                        // stays false so a later show call can try again.
                        Log.e(tag, "admob banner failed " + errorCode);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(tag, "admob banner loaded ");
                        bannerLoaded = true;
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Views are removed from the previously held container before the new container is stored,
     * because Android refuses to add a view that still has a parent.
     */
    public void show(Context mContext, ViewGroup bannerContainer) {
        try {
            if (this.bannerContainer != null && this.bannerContainer.get() != null) {
                this.bannerContainer.get().removeAllViews();
            }
            this.bannerContainer = new WeakReference<>(bannerContainer);
            if (bannerLoaded == false) {
                bannerLoaded = false;
                saveRequestTime(mContext);
                Random nextrand = new Random();
                // nextInt(100) gives 0 to 99, so a rate of 30 passes on 30 of 100 rolls. The same
                // roll is then compared with the AdMob rate. For example, with an FB rate of 30
                // and an AdMob rate of 80, a roll of 50 selects AdMob and a roll of 90 shows
                // nothing.
                int AdshowRand = nextrand.nextInt(100);

                if (
                        AdshowRand < RemoteConfigHelper.getInstance().showFBBannerAdRate &&
                                isRefreshDue(mContext)
                ) {
                    if (this.bannerContainer != null && this.bannerContainer.get() != null) {
                        this.bannerContainer.get().setVisibility(View.VISIBLE);
                        this.bannerContainer.get().addView(facebookBanner);
                    }
                    showFacebookBanner();

                } else if (
                        AdshowRand < RemoteConfigHelper.getInstance().showAdmobBannerAdRate
                ) {

                    if (this.bannerContainer != null && this.bannerContainer.get() != null) {
                        this.bannerContainer.get().setVisibility(View.VISIBLE);
                        this.bannerContainer.get().addView(admobBanner);
                    }
                    showAdmobBanner();
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Leaves the singleton with no views, so load must run again before show can display anything.
     */
    public void destroy() {
        bannerLoaded = false;
        Log.e(tag, "FACEBOOK banner destory ads");
        if (bannerContainer != null && bannerContainer.get() != null) {
            bannerContainer.get().removeAllViews();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
    }

    /**
     * Requests a Facebook ad only while a live container is held. It hides the AdMob view and
     * raises the Facebook view so that the Facebook result is the one displayed.
     */
    public void showFacebookBanner() {
        if (facebookBanner != null && bannerContainer != null && bannerContainer.get() != null) {

            admobBanner.setVisibility(View.GONE);
            facebookBanner.setVisibility(View.VISIBLE);
            facebookBanner.bringToFront();

            facebookBanner.loadAd();

        }
    }

    /**
     * Called from show and from the Facebook onError callback. It hides the Facebook view and
     * starts an AdMob request built from a default AdRequest.Builder.
     */
    public void showAdmobBanner() {
        if (admobBanner != null) {
            Log.e(tag, "admob banner start load ");
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            facebookBanner.setVisibility(View.GONE);
            admobBanner.setVisibility(View.VISIBLE);
            admobBanner.bringToFront();

            admobBanner.loadAd(adRequestBuilder.build());

        }
    }
}
