package unnamed;

import com.milerix.effectretro.R;

/**
 * The purchase panel's resources, under the names its code reads (the app's R values).
 */
public class RemoteConfigDefaults {
    public static class layout {
        public static final int view_apppurchase = R.layout.view_apppurchase;
    }

    public static class string {
        public static final int restore_success = R.string.restore_success;
    }

    public static class id {
        public static final int purchaseprice = R.id.purchaseprice;
        public static final int rateusdetailview = R.id.rateusdetailview;
        public static final int rateustextview = R.id.rateustextview;
        public static final int button_unlockfilter_rateforus = R.id.button_unlockfilter_rateforus;
        public static final int watchaddetailview = R.id.watchaddetailview;
        public static final int watchadtextview = R.id.watchadtextview;
        public static final int adloadingbar = R.id.adloadingbar;
        public static final int apppurchasecontainer = R.id.apppurchasecontainer;
        public static final int button_unlockfilter_withwatchvideo = R.id.button_unlockfilter_withwatchvideo;
        public static final int textview_unlockall_price = R.id.textview_unlockall_price;
        public static final int button_unlocall = R.id.button_unlocall;
    }
}
