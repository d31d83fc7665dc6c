/*
 * Follows one dust filter through LockUtils, where isLocked returns true once the filter may be
 * used. A day unlock of its category makes it true until the stored time is more than DAY_MILLIS
 * old. setFilterLockTime with true, and addLockId for a single id, unlock with no such expiry.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockUtilsTest {

    @Test
    public void aDayUnlockExpiresAfter24HoursARatingDoesNot() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(LockUtils.isLocked(context, "dustfilter_20", "Dust"));
        LockUtils.unlockFilterForDay(context, "Dust");
        assertTrue(LockUtils.isLocked(context, "dustfilter_20", "Dust"));

        // Moves the stored unlock time, kept under DAY_UNLOCK_TIME plus the category, back by a
        // day and a minute, so the day unlock has run out.
        long dayAndMinuteAgo = System.currentTimeMillis() - LockUtils.DAY_MILLIS - 60_000;
        LockUtils.prefs(context).edit().putLong(LockUtils.DAY_UNLOCK_TIME + "Dust", dayAndMinuteAgo).commit();
        assertFalse(LockUtils.isLocked(context, "dustfilter_20", "Dust"));

        LockUtils.setFilterLockTime(context, "Dust", true);
        assertTrue(LockUtils.isLocked(context, "dustfilter_20", "Dust"));
        LockUtils.addLockId(context, "lookup_vp_6");
        assertTrue(LockUtils.isLocked(context, "lookup_vp_6", "VP"));
    }
}
