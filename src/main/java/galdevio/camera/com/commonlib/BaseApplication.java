/*
 * Application base class that publishes itself and its base context through static fields and
 * builds the single Billing object that AppPurchaseView takes for its checkout. onCreate must
 * assign appContext before building Billing, because the public-key callback and resolvePublicKey
 * both read the package name from it. When debugEnabled is on, onCreate also installs a crash
 * reporter.
 */
package galdevio.camera.com.commonlib;

import android.app.Application;
import android.content.Context;

import org.solovyev.android.checkout.Billing;

import unnamed.CrashHandler;
import unnamed.CrashReporter;
import unnamed.PackageNames;

/**
 * Subclasses that override onCreate must call super, so that instance, appContext and billing get
 * set; until then getInstance returns null.
 */
public abstract class BaseApplication extends Application {

    /**
     * Assigned from getBaseContext at the start of onCreate; null before that.
     */
    public static Context appContext;

    /**
     * Defaults to true, so the crash reporter is installed unless this is cleared before onCreate
     * runs.
     */
    public static boolean debugEnabled = true;
    public static BaseApplication instance;
    protected Billing billing;

    public static BaseApplication getInstance() {
        return instance;
    }


    /**
     * Maps the package name, compared case-insensitively, to a per-app string; any unlisted
     * package gets the empty string.
     */
    private String resolvePublicKey() {
        if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FIRST_APP))
            return "APP_ID_1";
        else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.SECOND_APP))
            return "APP_ID_2";
        else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.THIRD_APP))
            return "APP_ID_3";
        else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTH_APP))
            return "APP_ID_4";
        else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FIFTH_APP))
            return "APP_ID_5";
        else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.SIXTH_APP))
            return "APP_ID_6";
        else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.SEVENTH_APP))
            return "APP_ID_7";
        else
            return "";
    }


    public Billing getBilling() {
        return billing;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the Billing construction below, because getPublicKey reads appContext.
        appContext = getBaseContext();

        instance = this;
        // The key is picked by package name, compared case-insensitively; each listed name returns
        // the same literal, and any other package falls through to the final return.
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FIRST_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.SECOND_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.THIRD_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FIFTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.SIXTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.SEVENTH_APP))
                    return "123";

                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.EIGHTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.NINTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.TENTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.ELEVENTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.TWELFTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.THIRTEENTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTEENTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTEENTH_APP))
                    return "123";
                else if (appContext.getPackageName().equalsIgnoreCase(PackageNames.FIFTEENTH_APP))
                    return "123";

                return "s";
            }
        });
        // Registers a CrashHandler with CrashReporter, then logs a freshly thrown exception
        // through CrashHandler.logError.
        if (debugEnabled) {
            CrashHandler handler = new CrashHandler();
            CrashReporter.install(this, handler);

            try {
                throw new RuntimeException();
            } catch (Throwable e)
            {
                CrashHandler.logError(e);
                getApplicationContext();
                resolvePublicKey();

            }


        }


    }

}
