package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Purchase state and per-item unlocks, kept in SharedPreferences. isAllLocked is true once
 * unlock-all is bought; isLocked is true when an item is unlocked: by id, by a rating (for ever)
 * or by a watched ad (for 24 hours) on its group.
 */
public class LockUtils {
    private static final String PREFS = "lock_utils";
    private static final String ALL_LOCK = "alllock";
    private static final String LOCK_PRICE = "lock_price";
    private static final String UNLOCKED_IDS = "unlocked_ids";
    private static final String FOREVER = "forever_";
    public static final String DAY_UNLOCK_TIME = "day_unlock_time_";
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAllLocked(Context context) {
        return prefs(context).getBoolean(ALL_LOCK, false);
    }

    public static void setAllLock(Context context, boolean purchased) {
        prefs(context).edit().putBoolean(ALL_LOCK, purchased).apply();
    }

    public static boolean isLocked(Context context, String id, String key) {
        SharedPreferences prefs = prefs(context);
        // A true result here means the item is usable. The checks run in order: unlocked id first,
        // then the group's permanent unlock, then the 24-hour unlock.
        if (prefs.getStringSet(UNLOCKED_IDS, new HashSet<String>()).contains(id)
                || prefs.getBoolean(FOREVER + key, false)) {
            return true;
        }
        long unlockedAt = prefs.getLong(DAY_UNLOCK_TIME + key, 0);
        long now = System.currentTimeMillis();
        // Unlocked for exactly DAY_MILLIS after the stored time. Stored at t, the item is unlocked
        // from t up to t + 86 399 999 ms and locked again from t + 86 400 000. A stored 0 means
        // never unlocked, and a clock earlier than t also counts as locked.
        return unlockedAt > 0 && now >= unlockedAt && now - unlockedAt < DAY_MILLIS;
    }

    public static void addLockId(Context context, String id) {
        // Copied first, because the set returned by SharedPreferences must not be changed in
        // place. Editing that same instance may not be saved.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(UNLOCKED_IDS, new HashSet<String>()));
        ids.add(id);
        prefs(context).edit().putStringSet(UNLOCKED_IDS, ids).apply();
    }

    /** Unlocks the group for ever (true) or takes that unlock back (false). */
    public static void setFilterLockTime(Context context, String key, boolean forever) {
        prefs(context).edit().putBoolean(FOREVER + key, forever).apply();
    }

    public static void unlockFilterForDay(Context context, String key) {
        prefs(context).edit().putLong(DAY_UNLOCK_TIME + key, System.currentTimeMillis()).apply();
    }

    public static String getLockPrice(Context context, String defaultPrice) {
        return prefs(context).getString(LOCK_PRICE, defaultPrice);
    }

    public static void setLockPrice(Context context, String price) {
        prefs(context).edit().putString(LOCK_PRICE, price).apply();
    }
}
