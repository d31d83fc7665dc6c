/*
 * Resolves the ad unit identifier for each ad format and network from the running app's package
 * name. Every lookup first reads a field of the RemoteConfigHelper singleton and returns it when
 * it is non-null and non-empty. Only when that field is empty does the lookup compare the package
 * name with PackageNames constants, case-insensitively and in a fixed order, and the first match
 * wins. An unmatched package gets an empty string, so callers always receive a non-null String.
 * The methods share no state beyond that singleton, so they can be called in any order, but each
 * needs a non-null Context.
 */
package unnamed;

import android.content.Context;

public class AdIds {

    /**
     * Interstitial unit id for Google Mobile Ads. The remote override read here is
     * admobRewardAdKey. When that key is empty, the chain covers PACKAGE_A through PACKAGE_O
     * except PACKAGE_N, so an app whose name matches PACKAGE_N gets an empty string.
     */
    public static String admobInterstitialId(Context mContext) {
        String interstitialId = "";
        // The package name comes from the Context, so mContext must not be null. Every comparison
        // below uses equalsIgnoreCase, so a name that differs from PACKAGE_G only in letter case
        // still takes the PACKAGE_G branch.
        String packageName = mContext.getPackageName();

        // The remote value wins over every package branch. A non-empty admobRewardAdKey is
        // returned unchanged, even for a package that has its own id below.
        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().admobRewardAdKey)) {
            interstitialId = RemoteConfigHelper.getInstance().admobRewardAdKey;
        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            // At most one branch can match unless two PackageNames constants are equal ignoring
            // case; in that case the earlier branch in this order takes effect.
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_G";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_H";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_I";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_F";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_J";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            // PACKAGE_K is matched here but keeps the empty result, so for this format it returns
            // the same value as an unlisted package.
            interstitialId = "";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_D";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_C";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_E";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_A";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_B";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_L";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_M";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_O)) {
            interstitialId = "YOUR_ADMOB_INTERSTITIAL_ID_O";
        }
        return interstitialId;
    }

    /**
     * Treats null and zero-length strings alike as missing, so a remote field that was never
     * filled and one set to "" both fall through to the package chain. A string of spaces has
     * non-zero length and counts as present.
     */
    private static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Banner unit id for Google Mobile Ads, overridden by a non-empty admobBannerAdKey. This chain
     * starts with PACKAGE_E and covers PACKAGE_A through PACKAGE_N, so a PACKAGE_O name falls
     * through to the empty default.
     */
    public static String admobBannerId(Context mContext) {
        // Starts as "" so that an unmatched package returns an empty string rather than null.
        String bannerId = "";
        String packageName = mContext.getPackageName();
        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().admobBannerAdKey)) {
            bannerId = RemoteConfigHelper.getInstance().admobBannerAdKey;

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_E";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_G";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_H";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_I";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_F";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_J";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_K";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_C";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_A";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_D";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_B";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_L";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_M";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            bannerId = "YOUR_ADMOB_BANNER_ID_N";

        }
        return bannerId;
    }

    public static String facebookNativeAdId(Context mContext) {
        String nativeAdId = "";
        String packageName = mContext.getPackageName();
        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().fbNativeAdKey)) {
            nativeAdId = RemoteConfigHelper.getInstance().fbNativeAdKey;

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_O)) {
            nativeAdId = "YOUR_FB_NATIVE_ID_O";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            nativeAdId = "YOUR_FB_NATIVE_ID_E";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            nativeAdId = "YOUR_FB_NATIVE_ID_J";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            nativeAdId = "YOUR_FB_NATIVE_ID_I";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            nativeAdId = "YOUR_FB_NATIVE_ID_G";

        }
        return nativeAdId;
    }

    /**
     * Rewarded ad id with no per-package table. The result is rewardedAdKey when that key is
     * non-empty, and an empty string otherwise, whatever the package name.
     */
    public static String rewardedAdId(Context context) {
        String adID = "";
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().rewardedAdKey)) {
            adID = RemoteConfigHelper.getInstance().rewardedAdKey;

        } else if (packageName.equalsIgnoreCase("")) {
            adID = "";
        }

        return adID;
    }

    /**
     * Native ad id for Google Mobile Ads. The remote override it reads is admobScreenAdKey, and
     * its chain has a branch for every letter from PACKAGE_A to PACKAGE_O.
     */
    public static String admobNativeAdId(Context mContext) {
        String nativeAdId = "";
        String packageName = mContext.getPackageName();
        // letNative is the same reference as packageName, and every comparison in this method goes
        // through it.
        String letNative = packageName;

        // Same precedence as the other lookups: a non-empty remote field skips the whole package
        // chain.
        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().admobScreenAdKey)) {
            nativeAdId = RemoteConfigHelper.getInstance().admobScreenAdKey;

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_E";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_G";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_H";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_I";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_F";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_J";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_K";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_H";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_D";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_C";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_A";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_B";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_L";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_M";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_N";

        } else if (letNative.equalsIgnoreCase(PackageNames.PACKAGE_O)) {
            nativeAdId = "YOUR_ADMOB_NATIVE_ID_O";

        }
        return nativeAdId;
    }

    /**
     * Interstitial id for the Audience Network, overridden by a non-empty fbScreenAdKey. This
     * chain has a branch for each of PACKAGE_A to PACKAGE_O, so only a name matching none of them
     * returns empty.
     */
    public static String facebookInterstitialId(Context mContext) {
        String screenId = "";
        String packageName = mContext.getPackageName();

        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().fbScreenAdKey)) {
            screenId = RemoteConfigHelper.getInstance().fbScreenAdKey;

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_G";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_H";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_I";
        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_F";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_J";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_K";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_D";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_C";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_E";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_A";
        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_B";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_L";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_M";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_N";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_O)) {
            screenId = "YOUR_FB_INTERSTITIAL_ID_O";

        }
        return screenId;
    }

    /**
     * Banner id for the Audience Network, overridden by a non-empty fbBannerAdKey. PACKAGE_O has a
     * branch in facebookInterstitialId but none here, so that app gets an empty banner id unless
     * the remote key is set.
     */
    public static String facebookBannerId(Context mContext) {
        String bannerId = "";
        String packageName = mContext.getPackageName();

        if (!isNullOrEmpty(RemoteConfigHelper.getInstance().fbBannerAdKey)) {
            bannerId = RemoteConfigHelper.getInstance().fbBannerAdKey;

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            bannerId = "YOUR_FB_BANNER_ID_G";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            bannerId = "YOUR_FB_BANNER_ID_H";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            bannerId = "YOUR_FB_BANNER_ID_I";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            bannerId = "YOUR_FB_BANNER_ID_F";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            bannerId = "YOUR_FB_BANNER_ID_J";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            bannerId = "YOUR_FB_BANNER_ID_K";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            bannerId = "YOUR_FB_BANNER_ID_C";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            bannerId = "YOUR_FB_BANNER_ID_E";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            bannerId = "YOUR_FB_BANNER_ID_A";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            bannerId = "YOUR_FB_BANNER_ID_D";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            bannerId = "YOUR_FB_BANNER_ID_B";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            bannerId = "YOUR_FB_BANNER_ID_L";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            bannerId = "YOUR_FB_BANNER_ID_M";

        } else if (packageName.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            bannerId = "YOUR_FB_BANNER_ID_N";

        }
        return bannerId;
    }
}
