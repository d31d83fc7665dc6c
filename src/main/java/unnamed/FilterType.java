/*
 * Lists the app's 66 filter kinds, each carrying the label that getDisplayName returns. Labels are
 * not unique: "Red" and "Green" each belong to five constants, and "Hue", "Saturation" and
 * "Magenta" to two each, so a label cannot identify a constant. Broader entries are followed by
 * their narrower ones, for example VIGNETTE by VIGNETTE_LOW and VIGNETTE_RANGE.
 */
package unnamed;

/**
 * Every filter step, tool panel and filter kind of the app. The name shown to the user is
 * displayName.
 */
public enum FilterType {
    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or moving a
     * constant changes both.
     */
    FILTER_NONE("None"),
    FILTER_LOOKUP("Lookup"),
    GLITCH("Glitch"),
    LightLeak("Light Leak"),
    ColorBlend("Color"),
    Grain("Dust"),
    Gradient("Gradient"),
    MASKILTER("Mask"),
    ThreeD_Effect("3D"),
    VIGNETTE("Vignette"),
    VIGNETTE_LOW("Low"),
    VIGNETTE_RANGE("Range"),
    EXPOSURE("Exposure"),
    BRIGHTNESS("Brightness"),
    HUE("Hue"),
    BLUR("Blur"),
    SHARPEN("Sharpen"),
    CONTRAST("Contrast"),
    SATURATION("Saturation"),
    COLORLEVEL("Levels"),
    LEVEL_GAMMA("Gamma"),
    LEVEL_Light("Light"),
    LEVEL_Dark("Dark"),
    COLORBALANCE("Color Balance"),
    COLORBALANCE_REDSHIFT("Red"),
    COLORBALANCE_GREENSHIFT("Green"),
    COLORBALANCE_BLUESHIFT("Blue"),
    WHITEBALNACE("White Balance"),
    Whitebalance_Temp("Temperature"),
    Whitebalance_Tint("Tint"),
    COLORM("Color Multiply"),
    COLORM_RED("Red"),
    COLORM_GREEN("Green"),
    COLORM_BLUE("Blue"),
    HSL("HSL"),
    HSL_HUE("Hue"),
    HSL_SATURATION("Saturation"),
    HSL_LUMINANCE("Luminance"),
    HSV("HSV"),
    HSV_RED("Red"),
    HSV_GREEN("Green"),
    HSV_BLUE("Blue"),
    HSV_CYAN("Cyan"),
    HSV_YELLOW("Yellow"),
    HSV_MEGENTA("Magenta"),
    Shadowhighlight("Shadow Highlight"),
    Shadowhighlight_Shadow("Shadow"),
    Shadowhighlight_Hightlight("Highlight"),
    HAZE("Haze"),
    HAZE_R("Red"),
    HAZE_G("Green"),
    HAZE_B("Blue"),
    HAZE_DISTANCE("Distance"),
    HAZE_SLOPE("Slope"),
    BW_RED("Red"),
    BW_GREEN("Green"),
    BW_BLUE("Blue"),
    BW_MEGENTA("Magenta"),
    BW_YELLOW("Yellow"),
    BW_CYAN("Cyan"),
    Bilateral_BlurScale("Blur Scale"),
    Bilateral_DistanceFactor("Distance Factor"),
    Bilateral_RepeatTime("Repeat Time"),
    Beautify("Beautify"),
    IFIMAGE("Image"),
    EMBOSS("Emboss");

    private final String displayName;

    FilterType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
