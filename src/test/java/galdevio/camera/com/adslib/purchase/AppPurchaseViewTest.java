/*
 * Exercises the unlock panel inside a new activity: which buttons and texts it shows for a filter
 * name, how it hides, and what each button leads to. The watch-video and rate paths are checked
 * through LockUtils, AppState and the started activity. The unlock-all path is checked through
 * FakeBillingService, whose buy request comes back unpaid. RemoteConfigHelper is a shared
 * singleton, so the fields one test changes are restored after every test.
 */
package galdevio.camera.com.adslib.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.milerix.effectretro.R;
import com.milerix.effectretro.activity.BaseActivity;
import com.milerix.effectretro.activity.ImageCameraActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.AppState;
import unnamed.FakeBillingService;
import unnamed.LockUtils;
import unnamed.RemoteConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class AppPurchaseViewTest {
    private Activity activity;

    /**
     * The activity is kept in the field because the assertions pass it to LockUtils and AppState.
     */
    private AppPurchaseView panel() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppPurchaseView view = new AppPurchaseView(activity);
        activity.setContentView(view);
        return view;
    }

    private String text(AppPurchaseView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sleeps 25 ms of real time and then runs the main looper, 40 rounds or about one second, so
     * work that other threads post back, as after binding the fake billing service, runs before
     * the assertions.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void resetRemote() {
        RemoteConfigHelper.getInstance().showAppPurchaseAd = true;
        RemoteConfigHelper.getInstance().rewardedAdKey = "";
    }

    @Test
    public void showsTheRightButtonForTheNameAndHidesAfterItsAnimation() {
        AppPurchaseView view = panel();
        // For "Glitch" the panel must show the rate-us button and hide the watch-video one; for
        // "Fuji" the watch-video button must appear.
        view.showUnlockPanel("Glitch");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Unlock Glitch 24 hours.", text(view, R.id.watchaddetailview));
        assertEquals("Unlock Glitch(Forever)", text(view, R.id.rateusdetailview));
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_unlockfilter_rateforus).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.button_unlockfilter_withwatchvideo).getVisibility());

        view.showUnlockPanel("Fuji");
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_unlockfilter_withwatchvideo).getVisibility());

        // hideUnlockPanel leaves the view visible while its animation runs; only after 400 ms of
        // main-looper time must it be GONE.
        view.hideUnlockPanel();
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void watchVideoShowsTheInterstitialThatUnlocksForADay() {
        AppPurchaseView view = panel();
        view.showUnlockPanel("Fuji");
        // After the click the test expects LockUtils.isLocked to report true for Fuji's key and
        // the button to be enabled again.
        view.findViewById(R.id.button_unlockfilter_withwatchvideo).performClick();
        assertTrue(LockUtils.isLocked(activity, "lookup_fuji_5", "Fuji"));
        assertTrue(view.findViewById(R.id.button_unlockfilter_withwatchvideo).isEnabled());
    }

    @Test
    public void watchVideoFallsBackToARewardedVideo() {
        // With the purchase ad turned off and a rewarded key set, the click must take the
        // rewarded-video route and leave the loading bar GONE.
        RemoteConfigHelper.getInstance().showAppPurchaseAd = false;
        RemoteConfigHelper.getInstance().rewardedAdKey = "rewarded-unit";
        AppPurchaseView view = panel();
        view.showUnlockPanel("Kodak");
        View button = view.findViewById(R.id.button_unlockfilter_withwatchvideo);
        button.performClick();
        assertTrue(LockUtils.isLocked(activity, "lookup_kodak_9", "Kodak"));
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.adloadingbar).getVisibility());
    }

    @Test
    public void rateUsUnlocksForEverAndRestarts() {
        AppPurchaseView view = panel();
        view.showUnlockPanel("Dust");
        // Rating must mark the app rated, make isLocked report true for Dust's key, finish the
        // activity and start ImageCameraActivity.
        view.findViewById(R.id.button_unlockfilter_rateforus).performClick();
        assertTrue(AppState.instance.isRated(activity));
        assertTrue(LockUtils.isLocked(activity, "dustfilter_21", "Dust"));
        assertTrue(activity.isFinishing());
        assertEquals(ImageCameraActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockAllStartsThePurchaseAndStaysLockedUnpaid() throws Exception {
        // Built before any billing service is registered, and expected to show $1.49.
        AppPurchaseView unbound = panel();
        assertEquals("$1.49", text(unbound, R.id.purchaseprice));

        // The fake is registered between the two panels, and the second panel, once settled, must
        // show the $2.99 from the fake's SKU details.
        FakeBillingService billing = FakeBillingService.bind();
        AppPurchaseView view = panel();
        settle();
        assertEquals("$2.99", text(view, R.id.purchaseprice));
        // The click must send a buy request for "alllock"; the fake answers with response code 1
        // and no purchase, and isAllLocked must then be false.
        view.findViewById(R.id.button_unlocall).performClick();
        settle();
        assertEquals("alllock", billing.buyRequests.get(0));
        assertFalse(LockUtils.isAllLocked(activity));
    }
}
