/*
 * Each call to createParams builds a fresh HashMap of 57 FilterParams, one per FilterType key.
 * Each param is made through put, which copies the range and step and sets the current value to
 * the default. Because the map is new every time, a caller can change values without touching
 * another caller's map. index stays at FilterParam's -1 until a build records where the step
 * landed.
 */
package unnamed;

import java.util.HashMap;

/**
 * Builds the parameter map of a FilterConfig, one entry for each value its builders read. Ranges
 * and defaults follow the engine's effect-string rules; a step is emitted only while its value
 * differs from the default. Light leak, grain, lookup and the image step default above 0 because
 * choosing them only sets a path.
 */
public class FilterParamFactory {

    public static HashMap<FilterType, FilterParam> createParams() {
        HashMap<FilterType, FilterParam> params = new HashMap<>();
        // key, min, max, default (the start value), step
        put(params, FilterType.BRIGHTNESS, -1f, 1f, 0f, 0.01f);
        // A default of 1 sits mid-range here: with step 0.01, the 0 to 2 range gives 100 steps
        // below the start value and 100 above it.
        put(params, FilterType.CONTRAST, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.SATURATION, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.SHARPEN, 0f, 10f, 0f, 0.1f);
        put(params, FilterType.Whitebalance_Temp, -1f, 1f, 0f, 0.01f);
        // Tint's default of 1 sits near the low end of 0 to 5; with step 0.05 there are 20 steps
        // down and 80 up.
        put(params, FilterType.Whitebalance_Tint, 0f, 5f, 1f, 0.05f);
        // Shadow and highlight ranges are mirrored: shadow runs 200 below its default and 100
        // above, highlight the reverse, both in whole steps.
        put(params, FilterType.Shadowhighlight_Shadow, -200f, 100f, 0f, 1f);
        put(params, FilterType.Shadowhighlight_Hightlight, -100f, 200f, 0f, 1f);
        put(params, FilterType.EXPOSURE, -2f, 2f, 0f, 0.01f);
        put(params, FilterType.BLUR, 0f, 10f, 0f, 0.1f);
        put(params, FilterType.HUE, -1f, 1f, 0f, 0.01f);
        // Black and white mix, with the usual per-colour defaults.
        put(params, FilterType.BW_RED, -2f, 3f, 0.4f, 0.01f);
        put(params, FilterType.BW_GREEN, -2f, 3f, 0.4f, 0.01f);
        put(params, FilterType.BW_BLUE, -2f, 3f, 0.2f, 0.01f);
        put(params, FilterType.BW_CYAN, -2f, 3f, 0.6f, 0.01f);
        put(params, FilterType.BW_MEGENTA, -2f, 3f, 0.8f, 0.01f);
        put(params, FilterType.BW_YELLOW, -2f, 3f, 0.6f, 0.01f);
        put(params, FilterType.HAZE_DISTANCE, -0.5f, 0.5f, 0f, 0.01f);
        put(params, FilterType.HAZE_SLOPE, -0.5f, 0.5f, 0f, 0.01f);
        // The haze colour channels start at their maximum of 1, so they can only be lowered.
        put(params, FilterType.HAZE_R, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.HAZE_G, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.HAZE_B, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.HSV_RED, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_GREEN, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_BLUE, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_CYAN, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_YELLOW, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_MEGENTA, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORM_RED, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.COLORM_GREEN, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.COLORM_BLUE, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.HSL_HUE, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSL_SATURATION, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSL_LUMINANCE, -1f, 1f, 0f, 0.01f);
        // Level dark and level light start at opposite ends of 0 to 1.
        put(params, FilterType.LEVEL_Dark, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.LEVEL_Light, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.LEVEL_GAMMA, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.COLORBALANCE_REDSHIFT, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORBALANCE_GREENSHIFT, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORBALANCE_BLUESHIFT, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.Bilateral_BlurScale, -100f, 100f, 0f, 1f);
        // Distance factor and repeat time start at their minimum of 1 and can only rise; repeat
        // time moves in whole steps from 1 to 10.
        put(params, FilterType.Bilateral_DistanceFactor, 1f, 20f, 1f, 0.1f);
        put(params, FilterType.Bilateral_RepeatTime, 1f, 10f, 1f, 1f);
        put(params, FilterType.Beautify, 0f, 1f, 0f, 0.01f);
        // Strengths of the blend, texture and effect steps, 0 to 1 (written as 0 to 100 where
        // the step takes a percentage).
        put(params, FilterType.ColorBlend, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.FILTER_LOOKUP, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.Gradient, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.Grain, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.IFIMAGE, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.EMBOSS, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.ThreeD_Effect, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.LightLeak, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.MASKILTER, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.VIGNETTE, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.VIGNETTE_LOW, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.VIGNETTE_RANGE, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.GLITCH, 0f, 1f, 0f, 0.01f);
        return params;
    }

    /**
     * HashMap.put replaces an earlier entry for the same type, so a repeated key would keep only
     * its last range.
     */
    private static void put(HashMap<FilterType, FilterParam> params, FilterType type, float min, float max,
                            float defaultValue, float step) {
        FilterParam param = new FilterParam();
        param.type = type;
        param.minValue = min;
        param.maxValue = max;
        param.defaultValue = defaultValue;
        param.stepValue = step;
        // The value starts equal to defaultValue, so every param of a fresh map reads as
        // untouched.
        param.value = defaultValue;
        params.put(type, param);
    }
}
