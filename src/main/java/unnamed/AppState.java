package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * App-wide user state: whether the user has rated the app, and back handling of the screens.
 */
public class AppState {
    public static final AppState instance = new AppState();
    /**
     * Key in the preferences from LockUtils.prefs; a missing key reads as not rated.
     */
    private static final String RATED = "rated";

    public void setRated(Context context) {
        LockUtils.prefs(context).edit().putBoolean(RATED, true).apply();
    }

    public boolean isRated(Context context) {
        return LockUtils.prefs(context).getBoolean(RATED, false);
    }

    public boolean isActivityDestroyed(Activity activity) {
        // isFinishing covers the time before onDestroy, while isDestroyed is still false.
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** Back on a screen closes it. */
    public static void handleBack(Activity activity) {
        activity.finish();
    }
}
