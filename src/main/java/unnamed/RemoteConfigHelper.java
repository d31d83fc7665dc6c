package unnamed;

/**
 * Remotely configured ad settings. No remote config service is wired in, so these are the plain
 * defaults: no unit-id overrides, and the banner rates as percentage thresholds.
 */
public class RemoteConfigHelper {
    private static RemoteConfigHelper instance;

    /**
     * Empty keys mean no override of the unit ids.
     */
    public String admobRewardAdKey = "";
    public String admobBannerAdKey = "";
    public String fbNativeAdKey = "";
    public String rewardedAdKey = "";
    public String admobScreenAdKey = "";
    public String fbScreenAdKey = "";
    public String fbBannerAdKey = "";
    /**
     * Rates are percent values: 30 for one banner, 100 for the other.
     */
    public int showFBBannerAdRate = 30;
    public int showAdmobBannerAdRate = 100;
    public boolean showAppPurchaseAd = true;

    public static synchronized RemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteConfigHelper();
        }
        return instance;
    }

    public boolean shouldShowAppPurchaseAd() {
        return showAppPurchaseAd;
    }
}
