/*
 * Reports enabled status by returning LockUtils.isAllLocked for the given context.
 */
package unnamed;

import android.content.Context;

public class AppStatus {

    public static String appName = "";
    static String tag = "AppHelpr";

    public static boolean isEnabled(Context context) {
        return LockUtils.isAllLocked(context);
    }
}
