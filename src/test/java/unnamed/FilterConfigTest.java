/*
 * Checks that FilterConfig turns parameter values and asset paths into the rule string that the
 * org.wysaid GL views load, and that it records where each parameter landed in that string. Each
 * parameter keeps a step index and an argument channel. Later tests depend on those records:
 * setIntensity either changes one step's intensity on a view that already holds the string, or
 * rebuilds and reloads the string. Other cases cover copies made through ImagePresetFilterModel
 * and the cycling order and names of the two blend modes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milerix.effectretro.model.ImagePresetFilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.ImageGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class FilterConfigTest {

    /**
     * Activates four steps, in this order in the built string: brightness, hsl, the lookup table
     * and the light leak.
     */
    private FilterConfig chain() {
        FilterConfig config = new FilterConfig();
        config.setLutPath("lookup/lookup_fuji_1.jpg");
        config.setLightLeakPath("lightleak/leak_1.jpg");
        config.getParam(FilterType.BRIGHTNESS).value = 0.2f;
        config.getParam(FilterType.HSL_SATURATION).value = 0.3f;
        return config;
    }

    @Test
    public void buildsTheConfigStringAndRecordsStepIndexes() {
        // A config with nothing set builds no steps at all.
        assertEquals("", new FilterConfig().buildFilterString());

        FilterConfig config = chain();
        // Each step starts with a space. Saturation fills the middle of the three hsl numbers, and
        // the lookup and leak paths are followed by 1.0 and 100.0.
        assertEquals(" @adjust brightness 0.2 @adjust hsl 0.0 0.3 0.0 @adjust newlut lookup/lookup_fuji_1.jpg 1.0"
                + " @krblend add lightleak/leak_1.jpg 100.0", config.buildFilterString());
        // index counts steps from zero. channel is the 1-based argument position inside the step,
        // so saturation's 2 means the second hsl number.
        assertEquals(0, config.getParam(FilterType.BRIGHTNESS).index);
        assertEquals(1, config.getParam(FilterType.HSL_SATURATION).index);
        assertEquals(2, config.getParam(FilterType.HSL_SATURATION).channel);
        assertEquals(2, config.getParam(FilterType.FILTER_LOOKUP).index);
        assertEquals(3, config.getParam(FilterType.LightLeak).index);
        // A parameter that never got a step keeps index -1.
        assertEquals(-1, config.getParam(FilterType.CONTRAST).index);

        // After one build with the colour blend on, turning it off and building again must reset
        // its index to -1.
        config.setPixBlendColor(1f, 0f, 0f);
        config.getParam(FilterType.ColorBlend).value = 0.5f;
        config.buildFilterString();
        config.setPixBlendEnabled(false);
        config.buildFilterString();
        assertEquals(-1, config.getParam(FilterType.ColorBlend).index);
    }

    @Test
    public void groupedChannelsFollowTheArgumentOrder() {
        FilterConfig config = new FilterConfig();
        config.getParam(FilterType.BW_CYAN).value = 1.5f;
        config.getParam(FilterType.LEVEL_Dark).value = 0.1f;
        // The text after the step name still holds any later steps, but indexing by channel only
        // reads the step's leading arguments.
        String[] mono = config.buildFilterString().split("@adjust monochrome ")[1].trim().split(" ");
        assertEquals("1.5", mono[config.getParam(FilterType.BW_CYAN).channel - 1]);
        assertEquals("0.8", mono[config.getParam(FilterType.BW_MEGENTA).channel - 1]);
        assertEquals("0.6", mono[config.getParam(FilterType.BW_YELLOW).channel - 1]);
        String[] level = config.buildFilterString().split("@adjust level ")[1].trim().split(" ");
        assertEquals("0.1", level[config.getParam(FilterType.LEVEL_Dark).channel - 1]);
        assertEquals("1.0", level[config.getParam(FilterType.LEVEL_Light).channel - 1]);
    }

    @Test
    public void setIntensityUpdatesInPlaceOrRebuilds() {
        // Under Robolectric the view lets the test read back both the loaded string and each
        // step's intensity by index and channel.
        ImageGLSurfaceView view = new ImageGLSurfaceView(RuntimeEnvironment.getApplication(), null);
        FilterConfig config = chain();
        String built = config.buildFilterString();
        view.setFilterWithConfig(built);

        // Saturation already has a step at index 1, so the view keeps the same string and only
        // channel 2 of step 1 changes, to 0.5.
        config.setIntensity(0.5f, FilterType.HSL_SATURATION, view);
        assertEquals(built, view.getFilterConfig());
        assertEquals(0.5f, view.getFilterIntensity(1, 2), 0f);

        // Contrast had no step, so the string is rebuilt: contrast now sits just before hsl, the
        // new saturation 0.5 is written into it, and step 1 channel 2 no longer exists.
        config.setIntensity(1.3f, FilterType.CONTRAST, view);
        assertTrue(view.getFilterConfig().contains("@adjust contrast 1.3 @adjust hsl 0.0 0.5 0.0"));
        assertNull(view.getFilterIntensity(1, 2));
    }

    @Test
    public void glitchIntensityOnTheCameraUpdatesEveryStep() {
        CameraGLSurfaceView camera = new CameraGLSurfaceView(RuntimeEnvironment.getApplication(), null);
        FilterConfig config = new FilterConfig();
        config.getParam(FilterType.GLITCH).value = 1f;
        config.getParam(FilterType.BRIGHTNESS).value = 0.1f;
        // The glitch steps come from this raw string (trailing space included); with brightness at
        // index 0 they take indexes 1 and 2.
        config.setGlitchParams("@shadertoy a.vsh b.fsh @shadertoy a.vsh c.fsh ");
        config.setLightLeakPath("lightleak/leak_1.jpg");
        camera.setFilterWithConfig(config.buildFilterString());

        // The intensity must reach both glitch steps, while the leak step at index 3 has no
        // channel 1 to read.
        config.setIntensity(0.4f, FilterType.GLITCH, camera);
        assertEquals(0.4f, camera.getFilterIntensity(1, 1), 0f);
        assertEquals(0.4f, camera.getFilterIntensity(2, 1), 0f);
        assertNull(camera.getFilterIntensity(3, 1));
    }

    @Test
    public void copyCarriesValuesPathsAndModes() {
        // The copy must match every setting, yet keep its own colour: changing the source's colour
        // afterwards leaves the copy's softlight step red.
        FilterConfig source = chain();
        source.setGrainPath("dust/dust_2.jpg");
        // One cycle moves the leak mode from Add to Lighten.
        source.cycleLightLeakBlendMode();
        source.setPixBlendColor(1f, 0f, 0f);
        source.getParam(FilterType.ColorBlend).value = 0.5f;

        FilterConfig copy = ImagePresetFilterModel.createNew(source, "a.jpg").curGroupFilter;
        assertEquals(source.buildFilterString(), copy.buildFilterString());
        assertEquals("Lighten", copy.getLightLeakBlendName());
        source.setPixBlendColor(0f, 1f, 0f);
        assertTrue(copy.buildFilterString().contains("@pixblend softlight 1.0 0.0 0.0"));
    }

    @Test
    public void blendModesCycleWithTheirNames() {
        // Light leak modes loop over three names and pixel blend modes over six, each returning to
        // its first name.
        FilterConfig config = new FilterConfig();
        StringBuilder leak = new StringBuilder(config.getLightLeakBlendName());
        for (int i = 0; i < 3; i++) {
            config.cycleLightLeakBlendMode();
            leak.append(",").append(config.getLightLeakBlendName());
        }
        assertEquals("Add,Lighten,Color,Add", leak.toString());

        StringBuilder pix = new StringBuilder(config.getPixBlendModeName());
        for (int i = 0; i < 6; i++) {
            config.cyclePixBlendMode();
            pix.append(",").append(config.getPixBlendModeName());
        }
        assertEquals("Soft Light,Screen,Color,Overlay,Color Dodge,Add,Soft Light", pix.toString());

        // After three cycles the leak mode is back at Add, so one more gives Lighten, written in
        // lowercase in the built step.
        config.setLightLeakPath("lightleak/leak_2.jpg");
        config.cycleLightLeakBlendMode();
        assertTrue(config.buildFilterString().contains("@krblend lighten lightleak/leak_2.jpg"));
    }
}
