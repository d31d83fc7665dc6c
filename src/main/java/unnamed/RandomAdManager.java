/*
 * Offers two services through one shared instance. showUnlockDialog shows a dialog whose confirm
 * button starts loading a rewarded video; the video plays as soon as it loads, and the caller's
 * callback runs only on the reward event. maybeShowRandomAd shows the interstitial from
 * InterstitialAdManager when one is loaded; otherwise its readiness check starts a load for a
 * later call.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The unlock dialog of a locked item, and the full-screen ad shown now and then between edits.
 */
public class RandomAdManager {
    public static final RandomAdManager instance = new RandomAdManager();

    public interface UnlockCallback {
        void onUnlocked();
    }

    /**
     * Offers to unlock by watching a rewarded video; the callback runs once the reward is earned.
     */
    public AlertDialog showUnlockDialog(final Activity activity, int headerRes, String title, final UnlockCallback callback) {
        ImageView header = new ImageView(activity);
        header.setImageResource(headerRes);
        header.setAdjustViewBounds(true);
        // There is one helper per dialog, and nothing loads until the user taps Watch video; a
        // failed load only shows a toast.
        final BaseAdHelper video = new BaseAdHelper();
        video.setListener(new BaseAdHelper.AdEventListener() {
            @Override
            public void onLoaded(BaseAdHelper adHelper) {
                adHelper.showAd();
            }

            @Override
            public void onFailed(BaseAdHelper adHelper) {
                Toast.makeText(activity, "No video now, try again later", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClosed(BaseAdHelper adHelper) {
            }

            @Override
            public void onRewarded(BaseAdHelper adHelper) {
                // This is the only event that unlocks; onClosed and onFailed leave the item as it
                // was.
                callback.onUnlocked();
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(header)
                .setMessage("Unlock " + title + ": watch a short video.")
                .setPositiveButton("Watch video", (d, which) -> video.preload(activity))
                .setNegativeButton("Cancel", null)
                .show();
        return dialog;
    }

    public void maybeShowRandomAd(Activity activity) {
        if (InterstitialAdManager.getInstance().isAdReady()) {
            InterstitialAdManager.getInstance().showAd();
        }
    }
}
