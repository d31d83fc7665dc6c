/*
 * Makes a CrashHandler the default uncaught-exception handler and remembers the handler it
 * replaces.
 */
package unnamed;

import android.app.Application;

/**
 * Installs a CrashHandler as the process's uncaught-exception handler.
 */
public class CrashReporter {

    public static void install(Application application, CrashHandler handler) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This is skipped when the handler is already installed, so it never becomes its own
        // previous handler and loops.
        if (current != handler) {
            handler.previous = current;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
