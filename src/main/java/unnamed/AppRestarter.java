/*
 * Relaunches the app in a new, cleared task and closes the calling activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Restarts the app at its launcher activity.
 */
public class AppRestarter {

    public static void relaunch(Activity activity) {
        // Null when the package has no launcher activity; then the current activity is only
        // finished.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
