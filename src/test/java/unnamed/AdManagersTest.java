/*
 * Checks two ad helpers that live as shared singletons. The unlock dialog must call back exactly
 * once when its positive button is pressed with a rewarded key set. The banner must be added to a
 * container on show and removed by destroy. The After method restores the RemoteConfigHelper
 * fields both tests change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;

import com.milerix.effectretro.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    @After
    public void resetRemote() {
        RemoteConfigHelper.getInstance().rewardedAdKey = "";
        RemoteConfigHelper.getInstance().showFBBannerAdRate = 30;
    }

    @Test
    public void unlockDialogCallsBackWhenTheVideoIsWatched() {
        RemoteConfigHelper.getInstance().rewardedAdKey = "rewarded-unit";
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final AtomicInteger unlocked = new AtomicInteger();
        RandomAdManager.instance.showUnlockDialog(activity, android.R.drawable.star_on, "Glitch",
                new RandomAdManager.UnlockCallback() {
                    @Override
                    public void onUnlocked() {
                        unlocked.incrementAndGet();
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the callback count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unlocked.get());
    }

    @Test
    public void bannerGoesIntoTheContainerAndDestroyClearsIt() {
        RemoteConfigHelper.getInstance().showFBBannerAdRate = 0;
        // destroy runs first to clear any banner an earlier test left on the shared AdManager.
        AdManager.getInstance().destroy();
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdManager.getInstance().load(activity);
        AdManager.getInstance().show(activity, container);
        assertEquals(1, container.getChildCount());
        // The one child must be an AdMob AdView that reports loaded.
        assertTrue(((com.google.android.gms.ads.AdView) container.getChildAt(0)).isLoaded());

        AdManager.getInstance().destroy();
        assertEquals(0, container.getChildCount());
    }
}
