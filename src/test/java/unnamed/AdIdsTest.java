/*
 * Checks how AdIds picks ad unit ids: a remote banner key, once set, is returned; without one the
 * id depends on the context's package name, and an unknown package gets an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdIdsTest {

    /**
     * Wraps the test application and changes only getPackageName, so AdIds sees another package
     * without a second application.
     */
    private static Context withPackage(final String name) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return name;
            }
        };
    }

    @After
    public void clearRemote() {
        RemoteConfigHelper.getInstance().admobBannerAdKey = "";
    }

    @Test
    public void remoteKeyWinsThenPackageDefaultThenEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("YOUR_ADMOB_BANNER_ID_A", AdIds.admobBannerId(app));
        // The upper-cased package name still maps to the B id, so the lookup ignores case.
        assertEquals("YOUR_ADMOB_BANNER_ID_B", AdIds.admobBannerId(withPackage(PackageNames.PACKAGE_B.toUpperCase())));
        assertEquals("", AdIds.admobBannerId(withPackage("org.example.other")));
        assertEquals("YOUR_ADMOB_NATIVE_ID_H", AdIds.admobNativeAdId(withPackage(PackageNames.PACKAGE_H)));

        RemoteConfigHelper.getInstance().admobBannerAdKey = "remote-banner";
        assertEquals("remote-banner", AdIds.admobBannerId(app));
    }
}
