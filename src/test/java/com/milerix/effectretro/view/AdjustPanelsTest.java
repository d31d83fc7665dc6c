/*
 * Drives each adjust panel the way a user would, with this test class acting as the panels'
 * FilterChangeListener: it supplies a FilterConfig and an ImageGLSurfaceView and records the text
 * shown in the progress label. checkPanel lays a panel out and finds the seek bar for one filter
 * type. It checks that the bar starts at the config's value, then drags the bar past each end and
 * checks that the parameter, the label and the GL view's intensity follow. Separate tests cover
 * the two tabbed panels' page switching and the seek bar's snapping, clamping and reset.
 */
package com.milerix.effectretro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.milerix.effectretro.R;
import com.milerix.effectretro.activity.BaseActivity;
import com.milerix.effectretro.view.adjustcontainer.AdjustColorBalanceFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustColorMulFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustColorlevelGammaFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustFilterContainerBaseView;
import com.milerix.effectretro.view.adjustcontainer.AdjustHSLFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustHSVFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustHazeFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustItemView;
import com.milerix.effectretro.view.adjustcontainer.AdjustNormalFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustShadowHighlightFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustVignetteFilterContainerView;
import com.milerix.effectretro.view.adjustcontainer.AdjustWhitebalanceFilterContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.ImageGLSurfaceView;

import java.text.DecimalFormat;

import galdevio.camera.com.commonlib.TwoLineSeekBar;
import unnamed.FilterChangeListener;
import unnamed.FilterConfig;
import unnamed.FilterParam;
import unnamed.FilterType;

@RunWith(RobolectricTestRunner.class)
public class AdjustPanelsTest implements FilterChangeListener {
    private Activity activity;
    private final FilterConfig config = new FilterConfig();
    private ImageGLSurfaceView glView;
    private String shownText = "";

    @Override public FilterConfig getFilterManager() { return config; }
    /**
     * Only the still-image path is exercised, so no camera view is supplied.
     */
    @Override public CameraGLSurfaceView getCameraView() { return null; }
    @Override public ImageGLSurfaceView getImageGlView() { return glView; }
    /**
     * Text is kept only when it is being shown, so after a drag shownText holds the last value the
     * panel displayed even if the label is hidden afterwards.
     */
    @Override public void setProgressVisible(String text, boolean visible) { if (visible) shownText = text; }

    @Before
    public void setUp() {
        // Each test gets a new activity and GL view, so intensities set in one test cannot carry
        // over to another.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        glView = new ImageGLSurfaceView(activity, null);
    }

    static void layout(View view) {
        // Width is fixed at 1080 pixels while the height is left unspecified so the view picks its
        // own; layout then places it at that height. drag reads getWidth and getHeight, which stay
        // 0 until this runs and would put every touch at x = 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Sends one gesture along the bar's vertical middle: the first fraction is the down, the last
     * the up and any between are moves, each at fraction times the bar's width. Fractions below 0
     * or above 1 land outside the bar, which the tests use to push past the ends; with a single
     * fraction only a down is sent.
     */
    static void drag(TwoLineSeekBar bar, float... fractions) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        for (int i = 0; i < fractions.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == fractions.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the down time t and they are 1 ms apart, so the bar sees one
            // continuous gesture in order.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, fractions[i] * bar.getWidth(), y, 0));
        }
    }

    private void checkPanel(AdjustFilterContainerBaseView panel, int barId, FilterType type) {
        panel.setFilterDelegate(this);
        layout(panel);
        View found = panel.findViewById(barId);
        // Most panels wrap each bar in an AdjustItemView, while the plain panel's id points
        // straight at a TwoLineSeekBar, so both are accepted.
        TwoLineSeekBar bar = found instanceof AdjustItemView ? ((AdjustItemView) found).seekbar : (TwoLineSeekBar) found;
        FilterParam param = config.getParam(type);
        // Zero tolerance: before any touch the bar must show exactly the configured value.
        assertEquals(type + " shows its value", param.value, bar.getValue(), 0f);

        // Down at the middle, move to three quarters, then move and release at 1.2 of the width,
        // past the right edge; the bar must stop at the parameter's max rather than run beyond it.
        drag(bar, 0.5f, 0.75f, 1.2f, 1.2f);
        assertEquals(type + " reaches its max", param.maxValue, bar.getValue(), 1e-4f);
        assertEquals(param.maxValue, param.value, 1e-4f);
        // The label must show the max with two decimals, so a max of 1 would read "1.00".
        assertEquals(new DecimalFormat("##0.00").format(param.maxValue), shownText);
        // After the first drag the parameter must hold a non-negative index, the slot in the GL
        // view's filter config that the intensity check below reads; the message carries that
        // config string for a failing run.
        assertTrue(type + " rebuilt into " + glView.getFilterConfig(), param.index >= 0);

        // Moving to -0.2 of the width passes the left edge, so the value must clamp at the min.
        drag(bar, 0.5f, -0.2f, -0.2f);
        assertEquals(param.minValue, param.value, 1e-4f);
        // The GL view's intensity at the parameter's index and channel must now equal the min, so
        // the second drag changed the existing slot rather than leaving the earlier max.
        assertEquals(type + " updated in place", param.minValue, glView.getFilterIntensity(param.index, param.channel), 1e-4f);
    }

    @Test
    public void eachPanelShowsItsValuesAndItsBarsChangeTheImage() {
        AdjustNormalFilterContainerView normal = new AdjustNormalFilterContainerView(activity);
        // The plain panel serves several types, so it is given the delegate and CONTRAST before
        // checkPanel, which attaches the delegate again.
        normal.setFilterDelegate(this);
        normal.setCurrentFilterInfo(FilterType.CONTRAST);
        checkPanel(normal, R.id.filterSeekBar, FilterType.CONTRAST);
        checkPanel(new AdjustVignetteFilterContainerView(activity), R.id.rangeItemView, FilterType.VIGNETTE_RANGE);
        checkPanel(new AdjustColorlevelGammaFilterContainerView(activity), R.id.darkItemView, FilterType.LEVEL_Dark);
        checkPanel(new AdjustColorBalanceFilterContainerView(activity), R.id.redshiftItemView, FilterType.COLORBALANCE_REDSHIFT);
        checkPanel(new AdjustWhitebalanceFilterContainerView(activity), R.id.temptureItemView, FilterType.Whitebalance_Temp);
        checkPanel(new AdjustColorMulFilterContainerView(activity), R.id.greenItemView, FilterType.COLORM_GREEN);
        checkPanel(new AdjustHSLFilterContainerView(activity), R.id.saturationItemView, FilterType.HSL_SATURATION);
        checkPanel(new AdjustShadowHighlightFilterContainerView(activity), R.id.shadowItemView, FilterType.Shadowhighlight_Shadow);
        AdjustHSVFilterContainerView hsv = new AdjustHSVFilterContainerView(activity);
        // The HSV and haze bars under test sit on each panel's second page, which starts hidden,
        // so that tab is clicked first.
        hsv.findViewById(R.id.cmyItemView).performClick();
        checkPanel(hsv, R.id.cyanAdjustView, FilterType.HSV_CYAN);
        AdjustHazeFilterContainerView haze = new AdjustHazeFilterContainerView(activity);
        haze.findViewById(R.id.intensityItemView).performClick();
        checkPanel(haze, R.id.distanceAdjustView, FilterType.HAZE_DISTANCE);
    }

    @Test
    public void tabsSwitchTheirPages() {
        AdjustHSVFilterContainerView hsv = new AdjustHSVFilterContainerView(activity);
        // The HSV panel opens on its RGB page; clicking the CMY tab must swap which container is
        // visible and mark that tab selected.
        assertEquals(View.VISIBLE, hsv.findViewById(R.id.rgbSeekbarContainer).getVisibility());
        assertEquals(View.GONE, hsv.findViewById(R.id.cmySeekbarContainer).getVisibility());
        hsv.findViewById(R.id.cmyItemView).performClick();
        assertEquals(View.GONE, hsv.findViewById(R.id.rgbSeekbarContainer).getVisibility());
        assertEquals(View.VISIBLE, hsv.findViewById(R.id.cmySeekbarContainer).getVisibility());
        assertTrue(hsv.findViewById(R.id.cmyItemView).isSelected());

        AdjustHazeFilterContainerView haze = new AdjustHazeFilterContainerView(activity);
        // Clicking the haze panel's intensity tab must hide the colour page and show the intensity
        // page.
        haze.findViewById(R.id.intensityItemView).performClick();
        assertEquals(View.GONE, haze.findViewById(R.id.colorSeekbarContainer).getVisibility());
        assertEquals(View.VISIBLE, haze.findViewById(R.id.intensitySeekbarContainer).getVisibility());
    }

    @Test
    public void seekBarReportsSnappedValuesAndResets() {
        NormalTwoLineSeekBar bar = new NormalTwoLineSeekBar(activity, null);
        // As the assertions below bear out, setRange takes the min, the max, the starting value
        // and the step.
        bar.setRange(-1f, 1f, 0f, 0.5f);
        layout(bar);
        final StringBuilder events = new StringBuilder();
        bar.setOnSeekChangeListenerNew(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override public void onSeekStart(TwoLineSeekBar s) { events.append("start "); }
            @Override public void onSeekProgress(TwoLineSeekBar s, float value, float progress) { events.append(value).append(' '); }
            @Override public void onSeekStop(TwoLineSeekBar s, float value, float progress) { events.append("stop ").append(value); }
        });
        // The expected events: the down reports only start, the move to 0.8 of the width reports
        // 0.5 (0.6 on a -1 to 1 range, nearest step 0.5), the move past the edge reports the
        // clamped 1.0, and the release reports stop with 1.0 and no further progress value.
        drag(bar, 0.5f, 0.8f, 1.5f, 1.5f);
        assertEquals("start 0.5 1.0 stop 1.0", events.toString());

        // After reset the new range's starting value 5 becomes the value, and setValue snaps 7.4
        // to 7, the nearest whole step.
        bar.reset();
        bar.setRange(0f, 10f, 5f, 1f);
        assertEquals(5f, bar.getValue(), 0f);
        bar.setValue(7.4f);
        assertEquals(7f, bar.getValue(), 0f);
    }
}
