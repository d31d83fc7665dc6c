package unnamed;

import android.util.Log;

/**
 * Records uncaught and logged errors, then hands an uncaught one on to the handler that was there
 * before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Only the latest error is kept; each logged error replaces it.
     */
    public static Throwable lastError;

    Thread.UncaughtExceptionHandler previous;

    public static void logError(Throwable error) {
        lastError = error;
        Log.e(TAG, "error", error);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        logError(error);
        // Passing the error on lets the earlier handler still end or report the crash.
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
