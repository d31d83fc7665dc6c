/*
 * Exercises the ad library on Robolectric against a local HTTP server. Before each test a
 * BaseActivity is built and the AppConfig ad-server address is pointed at that server, so loaders
 * fetch its canned records. Asynchronous work is awaited by polling while idling the main looper,
 * and launched activities are read from the shadow application's queue. The tests cover record
 * parsing and failure paths, the native and full-screen ad views, the event order of the network
 * wrappers, show gating by count attribute and by country, purchase reporting without a billing
 * service, and the day count between two times.
 */
package com.appsflyer.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.MonsterInterstitialActivity;
import com.appsflyer.adx.ads.monster.InterstitialAdViewLayout;
import com.appsflyer.adx.ads.wrapper.AdcolonyInterstitialWrapper;
import com.appsflyer.adx.ads.wrapper.AmazonNativeWrapper;
import com.appsflyer.adx.ads.wrapper.InmobiBannerWrapper;
import com.appsflyer.adx.ads.wrapper.InmobiInterstitialWrapper;
import com.appsflyer.adx.commons.ApiCaller;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.TimeUtils;
import com.appsflyer.adx.commons.ad.AmazonAd;
import com.appsflyer.adx.commons.ad.AmazonAdLoader;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.custom.ui.ShowFullScreenNoLoad;
import com.appsflyer.adx.custom.utils.AppUtils;
import com.appsflyer.adx.iap.IapHelper;
import com.appsflyer.adx.iap.OnPurchasedListener;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.inmobi.ads.InMobiBanner;
import com.milerix.effectretro.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Robolectric supplies the Android framework on the JVM, so activities, views and the main looper
 * run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AdServerStandIn server;
    private Activity activity;
    /**
     * Events from every wrapper in a test land in this list in arrival order; tests clear it
     * between scenarios.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdError() { events.add("error"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    @Before
    public void startServer() throws Exception {
        server = new AdServerStandIn();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Each test gets a fresh server on a new port, so the address must be rewritten before any
        // loader runs.
        AppConfig.getInstance(activity).putString(ApiCaller.AD_SERVER, server.url());
    }

    @After
    public void stopServer() {
        server.close();
        // Restores the default locale because the country test changes it, and the JVM-wide
        // default would otherwise carry into later tests.
        Locale.setDefault(Locale.US);
    }

    /**
     * Polls at most 200 times, 20 ms apart (about four seconds in all), idling the main looper
     * each round so that callbacks posted from other threads run. On timeout it returns quietly
     * and the next assertion fails.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent startedActivity() {
        // getNextStartedActivity removes the intent it returns, unlike peekNextStartedActivity, so
        // each call sees the next launch.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void amazonLoaderParsesRecordsAndFailsOnAnEmptyBodyOrNoRecords() throws Exception {
        final List<Object> results = new ArrayList<>();
        AmazonAdLoader loader = new AmazonAdLoader.Builder(activity).setOnLoadAmazonAdListener(
                new AmazonAdLoader.OnLoadAmazonAdListener() {
                    @Override public void onLoadMonsterAdSuccess(AmazonAd ad) { results.add(ad); }
                    @Override public void onLoadMonsterAdFail() { results.add("fail"); }
                }).build();
        // The assertion below accepts either a1 or b2 as the first recorded id, so the loader's
        // first request is for a single id from the list.
        loader.loadAd("a1,b2");
        await(() -> results.size() == 1);
        AmazonAd ad = (AmazonAd) results.get(0);
        // The record's index is read from its title, and every other field is checked against that
        // same index, which shows that all the fields come from one record.
        String n = ad.getTitle().substring("Lens ".length());
        assertEquals("$1" + n + ".00", ad.getPrice());
        assertEquals("Sharp", ad.getSubTitle());
        assertEquals("img" + n, ad.getImageUrl());
        assertEquals("large" + n, ad.getLargeImageUrl());
        assertEquals("thumb" + n, ad.getThumbImageUrl());
        assertEquals("4.5", ad.getRating());
        assertEquals("120", ad.getTotalReviews());
        assertEquals("Camera", ad.getCategory());
        assertEquals("http://127.0.0.1/product/" + n, ad.getUrl());
        assertTrue(server.requestedIds.get(0).equals("a1") || server.requestedIds.get(0).equals("b2"));

        // An empty body and a reply with zero records must each produce one fail callback and no
        // ad.
        loader.loadAd("empty");
        await(() -> results.size() == 2);
        assertEquals("fail", results.get(1));

        loader.loadAd("none");
        await(() -> results.size() == 3);
        assertEquals("fail", results.get(2));
    }

    @Test
    public void nativeWrapperShowsTheAdAndOpensTheProductOnClick() throws Exception {
        InterstitialAdViewLayout view = new InterstitialAdViewLayout(activity);
        // The view starts hidden so that the VISIBLE check below shows the wrapper made it
        // visible.
        view.setVisibility(View.GONE);
        new AmazonNativeWrapper(activity, "native-1", listener).loadAd(view);
        await(() -> events.size() == 2);
        assertEquals("[loaded, opened]", events.toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // A click launches the product page, and the title must carry the same index as the URL's
        // last segment.
        view.performClick();
        String url = startedActivity().getDataString();
        assertTrue(url.startsWith("http://127.0.0.1/product/"));
        assertEquals("Lens " + url.substring(url.lastIndexOf('/') + 1), view.getAdTitleView().getText().toString());
    }

    @Test
    public void networkWrappersReportFillAndShowWhenReady() {
        InmobiBannerWrapper banner = new InmobiBannerWrapper(activity, "1234", listener);
        banner.loadAd();
        assertTrue(banner.getAdView() instanceof InMobiBanner);
        // Placement id 0 yields an error event where 1234 yields loaded, which gives the event
        // list [loaded, error].
        new InmobiBannerWrapper(activity, "0", listener).loadAd();
        assertEquals("[loaded, error]", events.toString());

        events.clear();
        InmobiInterstitialWrapper interstitial = new InmobiInterstitialWrapper(activity, listener, "5678", From.APP);
        // Showing before loading must emit nothing; after one show the wrapper reports not loaded,
        // so it cannot be shown twice.
        interstitial.showAd();
        assertEquals("[]", events.toString());
        interstitial.loadAd();
        assertTrue(interstitial.isAdLoaded());
        interstitial.showAd();
        assertEquals("[loaded, opened]", events.toString());
        assertFalse(interstitial.isAdLoaded());
        // The dismiss and close callbacks are called directly with null, so their handlers must
        // not use the argument.
        interstitial.onAdDismissed(null);
        assertEquals("[loaded, opened, closed]", events.toString());

        events.clear();
        AdcolonyInterstitialWrapper adcolony = new AdcolonyInterstitialWrapper(activity, listener, "zone-1", From.APP);
        assertFalse(adcolony.isAdLoaded());
        adcolony.loadAd();
        assertTrue(adcolony.isAdLoaded());
        adcolony.onClosed(null);
        assertEquals("[closed]", events.toString());

        events.clear();
        // An empty adcolony config entry makes the next wrapper fail its load with a single error
        // event.
        AppConfig.getInstance(activity).putString("adcolony", "");
        AdcolonyInterstitialWrapper noFill = new AdcolonyInterstitialWrapper(activity, listener, "zone-2", From.APP);
        noFill.loadAd();
        assertFalse(noFill.isAdLoaded());
        assertEquals("[error]", events.toString());
    }

    @Test
    public void fullScreenCardFillsItsTextAndCountsDownToClose() {
        InterstitialAdViewLayout layout = new InterstitialAdViewLayout(activity);
        activity.setContentView(layout);
        layout.showAd(new MonsterAd("Lens", "Sharp glass", "Buy", "thumb", "large", "4.5", "120"));
        assertEquals("Lens", layout.getAdTitleView().getText().toString());
        assertEquals("Sharp glass", layout.getAdDescriptionView().getText().toString());
        assertEquals("Buy", layout.getAdActionView().getText().toString());
        // The advertiser line is built from rating and review count: the rating, a star, then the
        // count followed by a plus sign, in parentheses.
        assertEquals("4.5 \u2605 ( 120+ )", layout.getAdvertiserView().getText().toString());

        // The first child is the close control; a click before the countdown ends must not finish
        // the activity.
        TextView cancel = (TextView) layout.getChildAt(0);
        cancel.performClick();
        assertFalse(activity.isFinishing());
        // Advancing the looper by 6.1 s lets the countdown finish, after which the control reads X
        // and a click finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals("X", cancel.getText().toString());
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The tag attribute names the ad, and contentDescription, when given, carries the show count.
     */
    private AttributeSet attrs(String tag, String count) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet().addAttribute(android.R.attr.tag, tag);
        if (count != null) builder.addAttribute(android.R.attr.contentDescription, count);
        return builder.build();
    }

    @Test
    public void showFullScreenNoLoadShowsTheAdOfItsTagUnlessCountIsZero() throws Exception {
        // Count 0 suppresses the ad, so only full_2 is requested and only its card activity is
        // launched.
        new ShowFullScreenNoLoad(activity, attrs("full_1", "0"));
        new ShowFullScreenNoLoad(activity, attrs("full_2", null));
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertEquals("[full_2]", server.requestedIds.toString());
        assertEquals(MonsterInterstitialActivity.class.getName(), startedActivity().getComponent().getClassName());
    }

    @Test
    public void targetCountryGetsTheFullScreenAdOthersDoNot() throws Exception {
        // The country list is lower case while Locale.UK reports GB, so the match must handle
        // case; the French locale is not listed and makes no request.
        AppConfig.getInstance(activity).putString(AppUtils.TARGET_COUNTRIES, "us,gb");
        Locale.setDefault(Locale.FRANCE);
        AppUtils.showFullScreenAdsTargetCountry(activity, "full_edit");
        Locale.setDefault(Locale.UK);
        AppUtils.showFullScreenAdsTargetCountry(activity, "full_edit");
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, server.requestedIds.size());
        Intent shown = startedActivity();
        // Building the card activity from the launched intent checks that it puts an
        // InterstitialAdViewLayout first in its content view.
        Activity card = Robolectric.buildActivity(MonsterInterstitialActivity.class, shown).setup().get();
        assertEquals(InterstitialAdViewLayout.class, ((android.view.ViewGroup) card.findViewById(android.R.id.content)).getChildAt(0).getClass());
    }

    @Test
    public void iapWithoutBillingServiceStaysUnsubscribedAndRemovedAdsReportPurchased() {
        IapHelper iap = IapHelper.getInstance(activity);
        // With no billing service under Robolectric, the product stays unsubscribed.
        iap.init();
        assertFalse(iap.isSubscribed(activity.getPackageName() + ".remove_ads"));

        final List<String> purchased = new ArrayList<>();
        iap.addOnBillingListener(new OnPurchasedListener() {
            @Override public void onProductPurchased(String productId, TransactionDetails details) { purchased.add(productId); }
            @Override public void onBillingError(int errorCode, Throwable error) { }
        });
        iap.onAutoSubscription(activity);
        assertEquals("[]", purchased.toString());
        // Once the remove-ads flag is set, onAutoSubscription reports the package name plus
        // .remove_ads as purchased; the flag is cleared afterwards so it does not carry over.
        AppConfig.getInstance(activity).setRemoveAds(true);
        iap.onAutoSubscription(activity);
        assertEquals("[" + activity.getPackageName() + ".remove_ads]", purchased.toString());
        AppConfig.getInstance(activity).setRemoveAds(false);
    }

    @Test
    public void daysBetweenCountsAcrossAYearEnd() {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.set(2025, Calendar.DECEMBER, 30, 12, 0, 0);
        long start = calendar.getTimeInMillis();
        calendar.set(2026, Calendar.JANUARY, 2, 9, 0, 0);
        long end = calendar.getTimeInMillis();
        // The span covers three calendar days but is under 72 hours (noon to 09:00) and crosses a
        // year end, so the result counts date changes rather than whole 24-hour periods.
        assertEquals(3, TimeUtils.numDaysBetween(calendar, start, end));
        // Reversed arguments give 0, not a negative count.
        assertEquals(0, TimeUtils.numDaysBetween(calendar, end, start));
    }
}
