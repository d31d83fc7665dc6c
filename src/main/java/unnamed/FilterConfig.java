/*
 * Keeps every adjustable setting of an image filter: one FilterParam per FilterType in
 * filterParams, plus resource paths, blend modes, a colour and glitch text. buildFilterString
 * walks the settings in a fixed order. For each setting that is switched on or differs from its
 * default, it appends an "@..." step and records two things in the FilterParam: the position of
 * its step (index) and which argument of that step it feeds (channel). setIntensity reads those
 * records. It changes a parameter that has a step in place on the camera or image view, and
 * rebuilds the whole config when index is -1.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.ImageGLSurfaceView;

public class FilterConfig {

    /**
     * Raw filter text appended as it is; empty means no glitch step. Both builders call length()
     * on it, so it must not be null.
     */
    private String glitchParams = "";
    /**
     * First argument of the chromaticabberation step; setChromaticAberration replaces it with
     * FilterSettings.iconIndex.
     */
    private int chromaticAberration = 5;
    private String vignetteImage = "vignette_1.png";
    /**
     * Null until setLutPath is called; while null or empty, the LUT step is left out whatever
     * FILTER_LOOKUP holds.
     */
    private String lutPath;
    /**
     * Red, green and blue written into the pixblend step; they are only used while pixBlendEnabled
     * is true.
     */
    private float[] pixBlendColor = new float[3];
    private float[] colorVector = new float[3];
    /**
     * Turned on by setPixBlendColor and off only through setPixBlendEnabled; even when on,
     * pixblend also needs ColorBlend above zero.
     */
    private boolean pixBlendEnabled = false;
    /**
     * When non-empty, this text is appended directly, followed by the IFIMAGE value, with no space
     * or "@" added in front.
     */
    private String imageName = "";

    /**
     * Like lutPath, each of these paths starts null, and its step is written only when the path is
     * non-empty and its parameter is above zero.
     */
    private String lightLeakPath;
    private String grainPath;
    private String gradientPath;
    private String maskPath;
    /**
     * Each mode's getShaderName() is written into its step. vignetteBlendMode is read only by the
     * deprecated builder, because buildFilterString always writes mix for the vignette image.
     */
    public BlendMode lightLeakBlendMode = BlendMode.ADD;
    public BlendMode vignetteBlendMode = BlendMode.MIX;
    public BlendMode maskBlendMode = BlendMode.HARDLIGHT;
    public BlendMode pixBlendMode = BlendMode.SOFTLIGHT;
    public BlendMode gradientBlendMode = BlendMode.OVERLAY;

    /**
     * Filled by FilterParamFactory in the constructor. The builders look up fixed keys and use the
     * result without null checks, so every FilterType they read must be present.
     */
    private HashMap<FilterType,FilterParam> filterParams;

    /**
     * Read only by the deprecated builder, which also needs the shared Watermark.watermarkBitmap
     * to be non-null before it writes a watermark step.
     */
    public Watermark watermark;

    /**
     * Treats null and "" alike as not set.
     */
    private boolean isNotEmpty(String target) {
        return target != null && target.length() > 0;
    }


    /**
     * Returns null when the map has no entry for the key. The returned FilterParam is the one the
     * builders read, so changing its value affects the next build.
     */
    public FilterParam getParam(FilterType key) {
        return filterParams.get(key);
    }

    /**
     * Older builder, not called by setIntensity. It writes temperature, tint, shadow and highlight
     * as separate steps with fixed filler arguments, and gives beautify a fixed 720 720 size.
     * Glitch goes after the vignette step, and a watermark step is added last. It sets index
     * fields but leaves every channel field as it was.
     */
    @Deprecated
    public String buildFilterStringWithWatermark() {

        int filterIndex = 0;
        String filterConfig = "";
        // Every step follows one pattern: reset index to -1, then, if the value differs from its
        // default, append the step, store the current position and advance. Resetting first stops
        // a skipped parameter from keeping a position that now belongs to another step.
        FilterParam brightness = filterParams.get(FilterType.BRIGHTNESS);
        brightness.index = -1;
        if (brightness.value != brightness.defaultValue) {
            filterConfig += " @adjust brightness " + brightness.value;
            brightness.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam contrast = filterParams.get(FilterType.CONTRAST);
        contrast.index = -1;
        if (contrast.value != contrast.defaultValue) {
            filterConfig += " @adjust contrast " + contrast.value;
            contrast.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam saturation = filterParams.get(FilterType.SATURATION);
        saturation.index = -1;
        if (saturation.value != saturation.defaultValue) {
            filterConfig += " @adjust saturation " + saturation.value;
            saturation.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam shapen = filterParams.get(FilterType.SHARPEN);
        shapen.index = -1;
        if (shapen.value != shapen.defaultValue) {
            filterConfig += " @adjust sharpen " + shapen.value;
            shapen.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam whiteBlance = filterParams.get(FilterType.Whitebalance_Temp);
        whiteBlance.index = -1;
        if (whiteBlance.value != whiteBlance.defaultValue) {
            // Temperature gets its own whitebalance step here; for example, temperature 0.3 writes
            // " @adjust whitebalance 0.3 1 1 ".
            filterConfig += " @adjust whitebalance " + whiteBlance.value + " 1 1 ";
            whiteBlance.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam whiteTint = filterParams.get(FilterType.Whitebalance_Tint);
        whiteTint.index = -1;
        if (whiteTint.value != whiteTint.defaultValue) {
            filterConfig += " @adjust whitebalance " + "0" + " " + whiteTint.value + " 0 ";
            whiteTint.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam shadow = filterParams.get(FilterType.Shadowhighlight_Shadow);
        shadow.index = -1;
        if (shadow.value != shadow.defaultValue) {
            filterConfig += " @adjust shadowhighlight " + shadow.value + " " + "0 ";
            shadow.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam highlight = filterParams.get(FilterType.Shadowhighlight_Hightlight);
        highlight.index = -1;
        if (highlight.value != highlight.defaultValue) {
            filterConfig += " @adjust shadowhighlight " + "0" + " " + highlight.value;
            highlight.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam exposure = filterParams.get(FilterType.EXPOSURE);
        exposure.index = -1;
        if (exposure.value != exposure.defaultValue) {
            filterConfig += " @adjust exposure " + exposure.value;
            exposure.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam hue = filterParams.get(FilterType.HUE);
        hue.index = -1;
        if (hue.value != hue.defaultValue) {
            filterConfig += " @adjust hsl " + hue.value + " 0 0 ";
            hue.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam levelLight = filterParams.get(FilterType.LEVEL_Light);
        levelLight.index = -1;
        FilterParam levelDark = filterParams.get(FilterType.LEVEL_Dark);
        levelDark.index = -1;
        // Levels are written when dark or light is above zero, with 1 as the fixed third argument.
        if (levelDark.value > 0 || levelLight.value > 0) {
            filterConfig += " @adjust level " + levelDark.value + " " + levelLight.value + " 1 ";
            filterIndex += 1;
        }
        FilterParam beautify = filterParams.get(FilterType.Beautify);
        beautify.index = -1;
        if (beautify.value != beautify.defaultValue) {
            filterConfig += " @beautify face " + beautify.value + " 720 720 ";
            beautify.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam pixBlend = filterParams.get(FilterType.ColorBlend);
        pixBlend.index = -1;
        if (pixBlendEnabled) {
            // Blend strengths are scaled by 100; for example, a ColorBlend value of 0.4 gives
            // alpha 40.0. A value of zero or below writes no step.
            float alpha = pixBlend.value * 100.0f;
            if (alpha > 0) {
                filterConfig += " @pixblend " + pixBlendMode.getShaderName() + " " + pixBlendColor[0] + " " + pixBlendColor[1] + " "+ pixBlendColor[2] + "  1 " + alpha;
                pixBlend.index = filterIndex;
                filterIndex += 1;
            }
        }
        FilterParam lut = filterParams.get(FilterType.FILTER_LOOKUP);
        lut.index = -1;
        if (isNotEmpty(lutPath) && lut.value > 0) {
            filterConfig += " @adjust newlut " + lutPath + " " + lut.value;
            lut.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam gradient = filterParams.get(FilterType.Gradient);
        gradient.index = -1;
        if (isNotEmpty(gradientPath) && gradient.value > 0) {
            filterConfig += " @blend " + gradientBlendMode.getShaderName() + " " + gradientPath + " " + gradient.value * 100.0f;
            gradient.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam grain = filterParams.get(FilterType.Grain);
        grain.index = -1;
        if (isNotEmpty(grainPath) && grain.value > 0) {
            filterConfig += " @blend colordodge " + grainPath + " " + grain.value * 100.0f;
            grain.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam popularMap = filterParams.get(FilterType.IFIMAGE);
        popularMap.index = -1;
        if (!this.imageName.contentEquals("")) {
            popularMap.index = filterIndex;
            filterConfig += this.imageName + " " + popularMap.value;
            filterIndex += 1;
        }

        FilterParam emboss = filterParams.get(FilterType.EMBOSS);
        emboss.index = -1;
        if (emboss.value > 0) {
            emboss.index = filterIndex;
            filterConfig += " @adjust emboss2" + " " + emboss.value;
            filterIndex += 1;
        }

        FilterParam threeD = filterParams.get(FilterType.ThreeD_Effect);
        threeD.index = -1;
        float ratio = threeD.value;
        if (ratio > 0) {
            filterConfig += " @adjust chromaticabberation " + chromaticAberration + " " + ratio;
            threeD.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam lightLeak = filterParams.get(FilterType.LightLeak);
        lightLeak.index = -1;
        if (isNotEmpty(lightLeakPath) && lightLeak.value > 0) {
            filterConfig += " @krblend " + lightLeakBlendMode.getShaderName() + " " + lightLeakPath + " " + lightLeak.value * 100.0f;
            lightLeak.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam mask = filterParams.get(FilterType.MASKILTER);
        mask.index = -1;
        if (isNotEmpty(maskPath) && mask.value > 0) {
            filterConfig += " @krblend " + maskBlendMode.getShaderName() + " " + maskPath + " " + mask.value * 100.0f;
            mask.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam vignette = filterParams.get(FilterType.VIGNETTE);
        vignette.index = -1;
        if (isNotEmpty(vignetteImage) && vignette.value > 0) {
            filterConfig += " @krblend " + vignetteBlendMode.getShaderName() + " " + vignetteImage + " " + vignette.value * 100.0f;
            vignette.index = filterIndex;
            filterIndex += 1;
        }
        FilterParam glitch = filterParams.get(FilterType.GLITCH);
        glitch.index = -1;
        if (glitchParams.length() > 0) {
            filterConfig += " " + glitchParams ;
            glitch.index = filterIndex;
            filterIndex += 1;
        }

        // %f prints six decimals, so a position of 0.5 is written as 0.500000.
        if (watermark != null && Watermark.watermarkBitmap != null) {
            filterConfig += String.format(" @watermark %f %f %f %f ", watermark.position.x, watermark.position.y, watermark.size.x, watermark.size.y);
        }
        return filterConfig;
    }

    /**
     * Sets each colorVector component to -1, then creates the parameter map and a default
     * Watermark. Every builder and most setters depend on the map being filled here.
     */
    public FilterConfig() {

        colorVector[0] = -1.0f;
        colorVector[1] = -1.0f;
        colorVector[2] = -1.0f;

        filterParams = FilterParamFactory.createParams();
        watermark = Watermark.create();
    }

    /**
     * Stores the pixblend colour and also switches pixblend on, so the next build writes the step
     * once ColorBlend is above zero.
     */
    public void setPixBlendColor(float red, float green, float blue){
        pixBlendEnabled = true;
        pixBlendColor[0] = red;
        pixBlendColor[1] = green;
        pixBlendColor[2] = blue;
    }

    /**
     * Stores intensity in the parameter and then updates the camera view. An unknown filterType
     * changes nothing. With no view, only the value is stored, and it is picked up by the next
     * build.
     */
    public void setIntensity(float intensity, FilterType filterType, CameraGLSurfaceView cameraView) {
        FilterParam filterParam = filterParams.get(filterType);
        if (filterParam != null) {
            filterParam.value = intensity;
            if (cameraView != null) {
                // Index -1 means the last build wrote no step for this parameter, for example
                // because it was at its default. A new full config is then built and set, so the
                // step now appears.
                if (filterParam.index < 0) {
                    String filterConfig = buildFilterString();
                    cameraView.setFilterWithConfig(filterConfig);
                }
                else {
                    if (filterType == FilterType.GLITCH) {
                        // Glitch text may contain several "@" steps, all starting at glitch.index.
                        // Splitting on "@" gives one part per step plus an empty leading part,
                        // which is not counted. For example, "@a 1 @b 2" splits into "", "a 1 ",
                        // "b 2", so two calls are made.
                        String[] components = glitchParams.split("@");
                        int componentCount = components[0].trim().isEmpty() ? components.length - 1 : components.length;
                        // Each glitch step gets the same intensity at consecutive positions, and
                        // only the final call passes true. For example, with glitch at index 3 and
                        // two steps, positions 3 and 4 are set, with true on position 4.
                        if (componentCount > 1) {
                            for (int i = 0; i < componentCount - 1; i++) {
                                cameraView.setFilterIntensity(intensity, filterParam.index + i, 1, false);
                            }
                            cameraView.setFilterIntensity(intensity, filterParam.index + componentCount - 1, 1, true);
                        }
                        else if (componentCount == 1) {
                            cameraView.setFilterIntensity(intensity, filterParam.index, 1, true);
                        }
                    }
                    else {
                        // Grouped steps such as whitebalance or monochrome share one index, and
                        // channel picks which argument of that step the value replaces. For
                        // example, tint uses channel 2 of the whitebalance step.
                        cameraView.setFilterIntensity(intensity, filterParam.index, filterParam.channel);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the camera version, but on an image view. Glitch text is updated with one call
     * at its starting position on channel 1, however many steps the text holds.
     */
    public void setIntensity(float intensity, FilterType filterType, ImageGLSurfaceView imageView) {
        FilterParam filterParam = filterParams.get(filterType);
        if (filterParam != null) {
            filterParam.value = intensity;
            if (imageView != null) {
                if (filterParam.index < 0) {
                    String filterConfig = buildFilterString();
                    imageView.setFilterWithConfig(filterConfig);
                }
                else {
                    if (filterType == FilterType.GLITCH) {
                        imageView.setFilterIntensityForIndexNew(intensity, filterParam.index, 1, true);
                    }
                    else {
                        imageView.setFilterIntensityForIndexNew(intensity, filterParam.index, filterParam.channel);
                    }
                }
            }
        }
    }

    /**
     * The new amount reaches the view only when the config string is rebuilt.
     */
    public void setChromaticAberration(FilterSettings settings){
        chromaticAberration = settings.iconIndex;
    }

    /**
     * Read only when a config string is built, so the view changes only after a rebuild.
     */
    public void setLightLeakPath(String lightLeakPath) {
        this.lightLeakPath = lightLeakPath;
    }

    /**
     * Turning this off drops the pixblend step on the next build but keeps the stored colour.
     */
    public void setPixBlendEnabled(boolean enabled) {
        this.pixBlendEnabled = enabled;
    }

    /**
     * Copies settings from another config into this one. Only each parameter's value is copied.
     * Index and channel stay as this object's last build left them, so they match the copied
     * values only after buildFilterString runs again. The watermark and vignetteBlendMode are not
     * copied.
     */
    public void copyFrom(FilterConfig filterConfig) {
        for (Map.Entry<FilterType, FilterParam> entry : filterConfig.filterParams.entrySet()) {
            // Every key of the source is looked up in this map, so both maps need the same keys; a
            // key missing here causes a NullPointerException.
            filterParams.get(entry.getKey()).value = filterConfig.filterParams.get(entry.getKey()).value;
        }

        chromaticAberration = filterConfig.chromaticAberration;
        lutPath = filterConfig.lutPath;
        maskPath = filterConfig.maskPath;
        maskBlendMode = filterConfig.maskBlendMode;
        lightLeakBlendMode = filterConfig.lightLeakBlendMode;
        pixBlendMode = filterConfig.pixBlendMode;
        gradientBlendMode = filterConfig.gradientBlendMode;
        lightLeakPath = filterConfig.lightLeakPath;
        vignetteImage = filterConfig.vignetteImage;
        grainPath = filterConfig.grainPath;
        gradientPath = filterConfig.gradientPath;
        // The colour arrays are copied, so a later setPixBlendColor changes only its own object.
        pixBlendColor = filterConfig.pixBlendColor.clone();
        colorVector = filterConfig.colorVector.clone();
        pixBlendEnabled = filterConfig.pixBlendEnabled;
        imageName = filterConfig.imageName;
        glitchParams = filterConfig.glitchParams;
    }

    public String buildFilterString() {
        int filterIndex = 0;
        String filterConfig = "";
        FilterParam brightness = filterParams.get(FilterType.BRIGHTNESS);
        brightness.index = -1;
        if (brightness.value != brightness.defaultValue) {
            // Plain assignment gives the same result as appending, because the string is still
            // empty at this point.
            filterConfig = " @adjust brightness " + brightness.value;
            brightness.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam contrast = filterParams.get(FilterType.CONTRAST);
        contrast.index = -1;
        if (contrast.value != contrast.defaultValue) {
            filterConfig += " @adjust contrast " + contrast.value;
            contrast.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam saturation = filterParams.get(FilterType.SATURATION);
        saturation.index = -1;
        if (saturation.value != saturation.defaultValue) {
            filterConfig += " @adjust saturation " + saturation.value;
            saturation.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam shapen = filterParams.get(FilterType.SHARPEN);
        shapen.index = -1;
        if (shapen.value != shapen.defaultValue) {
            filterConfig += " @adjust sharpen " + shapen.value;
            shapen.index = filterIndex;
            filterIndex += 1;
        }

        // Temperature and tint share one whitebalance step, as channels 1 and 2. If either differs
        // from its default, both values are written and both get the same index. For example,
        // temperature 0.3 and tint 0.0 give " @adjust whitebalance 0.3 0.0".
        FilterParam whiteBlanceTemp = filterParams.get(FilterType.Whitebalance_Temp);
        whiteBlanceTemp.index = -1;
        whiteBlanceTemp.channel = 1;
        FilterParam whiteTintTemp = filterParams.get(FilterType.Whitebalance_Tint);
        whiteTintTemp.index = -1;
        whiteTintTemp.channel = 2;
        if (whiteBlanceTemp.value != whiteBlanceTemp.defaultValue || whiteTintTemp.value != whiteTintTemp.defaultValue) {
            filterConfig += " @adjust whitebalance " + whiteBlanceTemp.value + " " + whiteTintTemp.value;
            whiteBlanceTemp.index = filterIndex;
            whiteTintTemp.index = filterIndex;
            filterIndex += 1;
        }

        // Shadow and highlight share one step in the same way, as channels 1 and 2; a change to
        // either writes both values.
        FilterParam shadow = filterParams.get(FilterType.Shadowhighlight_Shadow);
        shadow.index = -1;
        shadow.channel = 1;
        FilterParam highlight = filterParams.get(FilterType.Shadowhighlight_Hightlight);
        highlight.index = -1;
        highlight.channel = 2;
        if (shadow.value != shadow.defaultValue || highlight.value != highlight.defaultValue) {
            filterConfig += " @adjust shadowhighlight " + shadow.value + " " + highlight.value;
            shadow.index = filterIndex;
            highlight.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam exposure = filterParams.get(FilterType.EXPOSURE);
        exposure.index = -1;
        if (exposure.value != exposure.defaultValue) {
            filterConfig += " @adjust exposure " + exposure.value;
            exposure.index = filterIndex;
            filterIndex += 1;
        }

        // Blur is written only by this builder, not by the deprecated one.
        FilterParam blur = filterParams.get(FilterType.BLUR);
        blur.index = -1;
        if (blur.value != blur.defaultValue) {
            filterConfig += " @adjust blur " + blur.value;
            blur.index = filterIndex;
            filterIndex += 1;
        }

        // Hue on its own writes an hsl step with saturation and lightness 0. The HSL group below
        // writes a separate hsl step with its own index.
        FilterParam hue = filterParams.get(FilterType.HUE);
        hue.index = -1;
        if (hue.value != hue.defaultValue) {
            filterConfig += " @adjust hsl " + hue.value + " 0 0 ";
            hue.index = filterIndex;
            filterIndex += 1;
        }

        // The six monochrome weights share one step. Any one differing from its default writes all
        // six and gives them the same index.
        FilterParam bw_red = filterParams.get(FilterType.BW_RED);
        bw_red.index = -1;
        bw_red.channel = 1;
        FilterParam bw_green = filterParams.get(FilterType.BW_GREEN);
        bw_green.index = -1;
        bw_green.channel = 2;
        FilterParam bw_blue = filterParams.get(FilterType.BW_BLUE);
        bw_blue.index = -1;
        bw_blue.channel = 3;
        FilterParam bw_megenta = filterParams.get(FilterType.BW_MEGENTA);
        bw_megenta.index = -1;
        bw_megenta.channel = 5;
        FilterParam bw_yellow = filterParams.get(FilterType.BW_YELLOW);
        bw_yellow.index = -1;
        bw_yellow.channel = 6;
        FilterParam bw_cyan = filterParams.get(FilterType.BW_CYAN);
        bw_cyan.index = -1;
        bw_cyan.channel = 4;
        if (bw_cyan.value != bw_cyan.defaultValue || bw_yellow.value != bw_yellow.defaultValue || bw_megenta.value != bw_megenta.defaultValue ||
                bw_blue.value != bw_blue.defaultValue || bw_green.value != bw_green.defaultValue || bw_red.value != bw_red.defaultValue) {
            // The argument order here (red, green, blue, cyan, magenta, yellow) matches the
            // channel numbers 1 to 6.
            filterConfig += " @adjust monochrome " + bw_red.value + " " + bw_green.value + " " + bw_blue.value + " " + bw_cyan.value + " " + bw_megenta.value + " " + bw_yellow.value + " ";
            bw_red.index = filterIndex;
            bw_green.index = filterIndex;
            bw_blue.index = filterIndex;
            bw_megenta.index = filterIndex;
            bw_yellow.index = filterIndex;
            bw_cyan.index = filterIndex;
            filterIndex += 1;
        }

        // Haze channels 1 to 5 follow the written order: distance, slope, then r, g and b.
        FilterParam haze_distance = filterParams.get(FilterType.HAZE_DISTANCE);
        haze_distance.index = -1;
        haze_distance.channel = 1;
        FilterParam haze_slope = filterParams.get(FilterType.HAZE_SLOPE);
        haze_slope.index = -1;
        haze_slope.channel = 2;
        FilterParam haze_r = filterParams.get(FilterType.HAZE_R);
        haze_r.index = -1;
        haze_r.channel = 3;
        FilterParam haze_g = filterParams.get(FilterType.HAZE_G);
        haze_g.index = -1;
        haze_g.channel = 4;
        FilterParam haze_b = filterParams.get(FilterType.HAZE_B);
        haze_b.index = -1;
        haze_b.channel = 5;
        if (haze_b.value != haze_b.defaultValue || haze_g.value != haze_g.defaultValue || haze_r.value != haze_r.defaultValue
                || haze_slope.value != haze_slope.defaultValue || haze_distance.value != haze_distance.defaultValue) {
            filterConfig += " @style haze " + haze_distance.value + " " + haze_slope.value + " " + haze_r.value + " " + haze_g.value + " " + haze_b.value + " ";
            haze_distance.index = filterIndex;
            haze_slope.index = filterIndex;
            haze_r.index = filterIndex;
            haze_g.index = filterIndex;
            haze_b.index = filterIndex;
            filterIndex += 1;
        }

        // HSV channels follow the written order red, green, blue, magenta, yellow, cyan, numbered
        // 1 to 6.
        FilterParam hsv_red = filterParams.get(FilterType.HSV_RED);
        hsv_red.index = -1;
        hsv_red.channel = 1;
        FilterParam hsv_green = filterParams.get(FilterType.HSV_GREEN);
        hsv_green.index = -1;
        hsv_green.channel = 2;
        FilterParam hsv_blue = filterParams.get(FilterType.HSV_BLUE);
        hsv_blue.index = -1;
        hsv_blue.channel = 3;
        FilterParam hsv_megenta = filterParams.get(FilterType.HSV_MEGENTA);
        hsv_megenta.index = -1;
        hsv_megenta.channel = 4;
        FilterParam hsv_yellow = filterParams.get(FilterType.HSV_YELLOW);
        hsv_yellow.index = -1;
        hsv_yellow.channel = 5;
        FilterParam hsv_cyan = filterParams.get(FilterType.HSV_CYAN);
        hsv_cyan.index = -1;
        hsv_cyan.channel = 6;
        if (hsv_cyan.value != hsv_cyan.defaultValue || hsv_yellow.value != hsv_yellow.defaultValue || hsv_megenta.value != hsv_megenta.defaultValue
                || hsv_blue.value != hsv_blue.defaultValue || hsv_green.value != hsv_green.defaultValue || hsv_red.value != hsv_red.defaultValue) {
            filterConfig += " @adjust hsv " + hsv_red.value + " " + hsv_green.value + " " + hsv_blue.value + " " + hsv_megenta.value + " " + hsv_yellow.value + " " + hsv_cyan.value;
            hsv_red.index = filterIndex;
            hsv_green.index = filterIndex;
            hsv_blue.index = filterIndex;
            hsv_megenta.index = filterIndex;
            hsv_yellow.index = filterIndex;
            hsv_cyan.index = filterIndex;
            filterIndex += 1;
        }

        // Red, green and blue are channels 1 to 3 of one colormul step; a change to any of them
        // writes all three.
        FilterParam colorm_red = filterParams.get(FilterType.COLORM_RED);
        colorm_red.index = -1;
        colorm_red.channel = 1;
        FilterParam colorm_green = filterParams.get(FilterType.COLORM_GREEN);
        colorm_green.index = -1;
        colorm_green.channel = 2;
        FilterParam colorm_blue = filterParams.get(FilterType.COLORM_BLUE);
        colorm_blue.index = -1;
        colorm_blue.channel = 3;
        if (colorm_blue.value != colorm_blue.defaultValue || colorm_green.value != colorm_green.defaultValue || colorm_red.value != colorm_red.defaultValue) {
            filterConfig += " @colormul vec " + colorm_red.value + " " + colorm_green.value + " " + colorm_blue.value;
            colorm_red.index = filterIndex;
            colorm_green.index = filterIndex;
            colorm_blue.index = filterIndex;
            filterIndex += 1;
        }

        // Hue, saturation and luminance are channels 1 to 3 of one hsl step, separate from the HUE
        // step above.
        FilterParam hsl_hue = filterParams.get(FilterType.HSL_HUE);
        hsl_hue.index = -1;
        hsl_hue.channel = 1;
        FilterParam hsl_saturation = filterParams.get(FilterType.HSL_SATURATION);
        hsl_saturation.index = -1;
        hsl_saturation.channel = 2;
        FilterParam hsl_luminance = filterParams.get(FilterType.HSL_LUMINANCE);
        hsl_luminance.index = -1;
        hsl_luminance.channel = 3;
        if (hsl_luminance.value != hsl_luminance.defaultValue || hsl_saturation.value != hsl_saturation.defaultValue || hsl_hue.value != hsl_hue.defaultValue) {
            filterConfig += " @adjust hsl " + hsl_hue.value + " " + hsl_saturation.value + " " + hsl_luminance.value;
            hsl_hue.index = filterIndex;
            hsl_saturation.index = filterIndex;
            hsl_luminance.index = filterIndex;
            filterIndex += 1;
        }

        // A change to dark, light or gamma writes one levels step, with gamma as channel 3.
        FilterParam level_light = filterParams.get(FilterType.LEVEL_Light);
        level_light.index = -1;
        level_light.channel = 2;
        FilterParam level_dark = filterParams.get(FilterType.LEVEL_Dark);
        level_dark.index = -1;
        level_dark.channel = 1;
        FilterParam level_gamma = filterParams.get(FilterType.LEVEL_GAMMA);
        level_gamma.index = -1;
        level_gamma.channel = 3;
        if (level_dark.value != level_dark.defaultValue || level_light.value != level_light.defaultValue || level_gamma.value != level_gamma.defaultValue) {
            // Dark is written first (channel 1) and light second (channel 2).
            filterConfig += " @adjust level " + level_dark.value + " " + level_light.value + " " + level_gamma.value;
            level_light.index = filterIndex;
            level_dark.index = filterIndex;
            level_gamma.index = filterIndex;
            filterIndex += 1;
        }

        // The red, green and blue shifts are channels 1 to 3 of one colorbalance step.
        FilterParam colorbalance_redshift = filterParams.get(FilterType.COLORBALANCE_REDSHIFT);
        colorbalance_redshift.index = -1;
        colorbalance_redshift.channel = 1;
        FilterParam colorbalance_greenshift = filterParams.get(FilterType.COLORBALANCE_GREENSHIFT);
        colorbalance_greenshift.index = -1;
        colorbalance_greenshift.channel = 2;
        FilterParam colorbalance_blueshift = filterParams.get(FilterType.COLORBALANCE_BLUESHIFT);
        colorbalance_blueshift.index = -1;
        colorbalance_blueshift.channel = 3;
        if (colorbalance_greenshift.value != colorbalance_greenshift.defaultValue || colorbalance_blueshift.value != colorbalance_blueshift.defaultValue
                || colorbalance_redshift.value != colorbalance_redshift.defaultValue) {
            filterConfig += " @adjust colorbalance " + colorbalance_redshift.value + " " + colorbalance_greenshift.value + " " + colorbalance_blueshift.value;
            colorbalance_redshift.index = filterIndex;
            colorbalance_greenshift.index = filterIndex;
            colorbalance_blueshift.index = filterIndex;
            filterIndex += 1;
        }

        // Blur scale, distance factor and repeat count are channels 1 to 3 of one bilateral step,
        // in the order they are written.
        FilterParam bilateral_blurscale = filterParams.get(FilterType.Bilateral_BlurScale);
        bilateral_blurscale.index = -1;
        bilateral_blurscale.channel = 1;
        FilterParam bilateral_distancefactor = filterParams.get(FilterType.Bilateral_DistanceFactor);
        bilateral_distancefactor.index = -1;
        bilateral_distancefactor.channel = 2;
        FilterParam bilateral_repeattime = filterParams.get(FilterType.Bilateral_RepeatTime);
        bilateral_repeattime.index = -1;
        bilateral_repeattime.channel = 3;
        if (bilateral_blurscale.value != bilateral_blurscale.defaultValue || bilateral_distancefactor.value != bilateral_distancefactor.defaultValue
                || bilateral_repeattime.value != bilateral_repeattime.defaultValue) {
            filterConfig += " @beautify bilateral " + bilateral_blurscale.value + " " + bilateral_distancefactor.value  + " " + bilateral_repeattime.value;
            bilateral_distancefactor.index = filterIndex;
            bilateral_blurscale.index = filterIndex;
            bilateral_repeattime.index = filterIndex;
            filterIndex += 1;
        }

        // Unlike the deprecated builder, no size arguments follow the face strength.
        FilterParam beautify = filterParams.get(FilterType.Beautify);
        beautify.index = -1;
        if (beautify.value != beautify.defaultValue) {
            filterConfig += " @beautify face " + beautify.value + " ";
            beautify.index = filterIndex;
            filterIndex += 1;
        }
        // Pixblend needs both the enabled flag and a positive ColorBlend value. The step holds the
        // three colour numbers, then a fixed 1, then the alpha; for example, a value of 0.5 gives
        // alpha 50.0.
        FilterParam pixBlend = filterParams.get(FilterType.ColorBlend);
        pixBlend.index = -1;
        if (pixBlendEnabled) {
            float alpha = pixBlend.value * 100.0f;
            if (alpha > 0) {
                filterConfig += " @pixblend " + pixBlendMode.getShaderName() + " " + pixBlendColor[0] + " " + pixBlendColor[1] + " " + pixBlendColor[2] + "  1 " + alpha;
                pixBlend.index = filterIndex;
                filterIndex += 1;
            }
        }
        // The LUT value is written as it is, while the blend steps below scale theirs by 100.
        FilterParam lut = filterParams.get(FilterType.FILTER_LOOKUP);
        lut.index = -1;
        if (isNotEmpty(lutPath) && lut.value > 0) {
            filterConfig += " @adjust newlut " + lutPath + " " + lut.value;
            lut.index = filterIndex;
            filterIndex += 1;
        }

        // Gradient uses its selectable mode; grain always uses colordodge. Both scale their value
        // by 100, so 0.25 becomes 25.0.
        FilterParam gradient = filterParams.get(FilterType.Gradient);
        gradient.index = -1;
        if (isNotEmpty(gradientPath) && gradient.value > 0) {
            filterConfig += " @blend " + gradientBlendMode.getShaderName() + " " + gradientPath + " " + gradient.value * 100.0f;
            gradient.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam grain = filterParams.get(FilterType.Grain);
        grain.index = -1;
        if (isNotEmpty(grainPath) && grain.value > 0) {
            filterConfig += " @blend colordodge " + grainPath + " " + grain.value * 100.0f;
            grain.index = filterIndex;
            filterIndex += 1;
        }

        // Any non-empty imageName is appended, followed by the IFIMAGE value, and takes one
        // position.
        FilterParam popularMap = filterParams.get(FilterType.IFIMAGE);
        popularMap.index = -1;
        if (!this.imageName.contentEquals("")) {
            popularMap.index = filterIndex;
            filterConfig += this.imageName + " " + popularMap.value;
            filterIndex += 1;
        }

        // Emboss needs a positive value rather than a difference from its default.
        FilterParam emboss = filterParams.get(FilterType.EMBOSS);
        emboss.index = -1;
        if (emboss.value > 0) {
            emboss.index = filterIndex;
            filterConfig += " @adjust emboss2" + " " + emboss.value;
            filterIndex += 1;
        }

        // Writes chromaticAberration and then the ratio; for example, with the field at 5 and a
        // ratio of 0.3 the step is " @adjust chromaticabberation 5 0.3".
        FilterParam threeD = filterParams.get(FilterType.ThreeD_Effect);
        threeD.index = -1;
        float ratio = threeD.value;
        if (ratio > 0) {
            filterConfig += " @adjust chromaticabberation " + chromaticAberration + " " + ratio;
            threeD.index = filterIndex;
            filterIndex += 1;
        }

        // The glitch text goes in as it is after one space, and filterIndex advances by one for
        // it.
        FilterParam glitch = filterParams.get(FilterType.GLITCH);
        glitch.index = -1;
        if (glitchParams.length() > 0) {
            filterConfig += " " + glitchParams ;
            glitch.index = filterIndex;
            filterIndex += 1;
        }

        // Light leak and mask use @krblend with their selectable modes and values scaled by 100.
        FilterParam lightLeak = filterParams.get(FilterType.LightLeak);
        lightLeak.index = -1;
        if (isNotEmpty(lightLeakPath) && lightLeak.value > 0) {
            filterConfig += " @krblend " + lightLeakBlendMode.getShaderName() + " " + lightLeakPath + " " + lightLeak.value * 100.0f;
            lightLeak.index = filterIndex;
            filterIndex += 1;
        }

        FilterParam mask = filterParams.get(FilterType.MASKILTER);
        mask.index = -1;
        if (isNotEmpty(maskPath) && mask.value > 0) {
            filterConfig += " @krblend " + maskBlendMode.getShaderName() + " " + maskPath + " " + 100.0f * mask.value;
            mask.index = filterIndex;
            filterIndex += 1;
        }

        // The image vignette and the parametric vignette are alternatives. When vignetteImage is
        // set and VIGNETTE is above zero, the image is mixed in and low and range keep index -1.
        // Otherwise, a change to low or range writes an @vignette step, with low as channel 1 and
        // range as channel 2.
        FilterParam vignette_low = filterParams.get(FilterType.VIGNETTE_LOW);
        vignette_low.index = -1;
        vignette_low.channel = 1;
        FilterParam vignette_range = filterParams.get(FilterType.VIGNETTE_RANGE);
        vignette_range.index = -1;
        vignette_range.channel = 2;
        FilterParam vignette = filterParams.get(FilterType.VIGNETTE);
        vignette.index = -1;
        if (isNotEmpty(vignetteImage) && vignette.value > 0) {
            filterConfig += " @krblend mix " + vignetteImage + " " + 100.0f * vignette.value;
            vignette.index = filterIndex;
            filterIndex += 1;
        } else if (vignette_range.value != vignette_range.defaultValue || vignette_low.value != vignette_low.defaultValue) {
            filterConfig += " @vignette " + vignette_low.value + " " + vignette_range.value;
            vignette_range.index = filterIndex;
            vignette_low.index = filterIndex;
            filterIndex += 1;
        }

        // Returns "" when nothing is switched on or changed.
        return filterConfig;
    }


    /**
     * A null or empty path removes the LUT step on the next build.
     */
    public void setLutPath(String lutPath) {
        this.lutPath = lutPath;
    }

    /**
     * Steps through ADD, LIGHTEN and COLOR, then back to ADD; any other mode is left as it is. The
     * view shows the change only after the string is rebuilt.
     */
    public void cycleLightLeakBlendMode(){
        if (lightLeakBlendMode == BlendMode.ADD) {
            lightLeakBlendMode = BlendMode.LIGHTEN;
        } else if (lightLeakBlendMode == BlendMode.LIGHTEN) {
            lightLeakBlendMode = BlendMode.COLOR;
        } else if (lightLeakBlendMode == BlendMode.COLOR) {
            lightLeakBlendMode = BlendMode.ADD;
        }

    }

    /**
     * The mask step needs this path to be non-empty and the mask value to be above zero.
     */
    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    /**
     * Returns the display name of the current light leak mode, which differs from the shader name
     * written into the string.
     */
    public String getLightLeakBlendName(){
        return lightLeakBlendMode.getName();
    }

    /**
     * Grain always blends with colordodge, whatever blend modes are set.
     */
    public void setGrainPath(String grainPath) {
        this.grainPath = grainPath;
    }

    /**
     * Cycles SOFTLIGHT, SCREEN, COLOR, OVERLAY, COLORDODGE, ADD and back to SOFTLIGHT; any other
     * mode stays unchanged.
     */
    public void cyclePixBlendMode()
    {
        if (pixBlendMode == BlendMode.SOFTLIGHT) {
            pixBlendMode = BlendMode.SCREEN;
        } else if (pixBlendMode == BlendMode.SCREEN) {
            pixBlendMode = BlendMode.COLOR;
        } else if (pixBlendMode == BlendMode.COLOR) {
            pixBlendMode = BlendMode.OVERLAY;
        } else if (pixBlendMode == BlendMode.OVERLAY) {
            pixBlendMode = BlendMode.COLORDODGE;
        } else if (pixBlendMode == BlendMode.COLORDODGE) {
            pixBlendMode = BlendMode.ADD;
        } else if (pixBlendMode == BlendMode.ADD) {
            pixBlendMode = BlendMode.SOFTLIGHT;
        }
    }

    /**
     * The gradient blends with gradientBlendMode, which has no cycle method here.
     */
    public void setGradientPath(String gradientPath) {
        this.gradientPath = gradientPath;
    }

    public String getPixBlendModeName()
    {
        return pixBlendMode.getName();
    }

    /**
     * The text is written unchanged into the built string. The camera setIntensity counts its
     * steps by splitting it on "@".
     */
    public void setGlitchParams(String glitchParams) {
        this.glitchParams = glitchParams;
    }
}
