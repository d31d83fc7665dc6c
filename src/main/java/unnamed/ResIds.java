package unnamed;

import com.milerix.effectretro.R;

/**
 * The widgets' attribute arrays and view ids, under the names their code reads (the app's R
 * values).
 */
public class ResIds {
    public static class Styleable {
        public static final int[] AnimateButton = R.styleable.AnimateButton;
        public static final int[] ImageTextButton = R.styleable.ImageTextButton;
        public static final int[] AdjustItemView = R.styleable.AdjustItemView;
    }

    public static class Id {
        public static final int filterSeekBar = R.id.filterSeekBar;
    }

    public static class id {
        public static final int greenshiftItemView = R.id.greenshiftItemView;
        public static final int redshiftItemView = R.id.redshiftItemView;
        public static final int blueshiftItemView = R.id.blueshiftItemView;
        public static final int redItemView = R.id.redItemView;
        public static final int greenItemView = R.id.greenItemView;
        public static final int blueItemView = R.id.blueItemView;
        public static final int gammaItemView = R.id.gammaItemView;
        public static final int lightItemView = R.id.lightItemView;
        public static final int darkItemView = R.id.darkItemView;
        public static final int hueItemView = R.id.hueItemView;
        public static final int saturationItemView = R.id.saturationItemView;
        public static final int luminaceItemView = R.id.luminaceItemView;
    }
}
