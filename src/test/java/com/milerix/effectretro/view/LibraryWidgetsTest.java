/*
 * Checks shared widgets from the app and the common library against fixed layouts. ImageTextButton
 * must reflect each styled attribute and lose its views on unbind. Both picker layout managers are
 * put in the same 500-pixel-wide strip of 100-pixel items and must scale and fade items by
 * distance from the centre and report the centred item once scrolling goes idle. Both centring
 * managers must finish a smooth scroll with the target's middle at the strip's middle.
 */
package com.milerix.effectretro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.milerix.effectretro.R;
import com.milerix.effectretro.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import butterknife.ButterKnife;

@RunWith(RobolectricTestRunner.class)
public class LibraryWidgetsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    @Config(qualifiers = "xhdpi")
    public void imageTextButtonShowsItsAttributesAndUnbinds() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itb_image, "@drawable/ic_back")
                .addAttribute(R.attr.itb_imagePadding, "4")
                .addAttribute(R.attr.itb_text, "Retro")
                .addAttribute(R.attr.itb_textColor, "#ff0000")
                .addAttribute(R.attr.itb_textSize, "14px")
                .build();
        ImageTextButton button = new ImageTextButton(activity, attrs);
        assertEquals(R.drawable.ic_back, shadowOf(button.getImageView().getDrawable()).getCreatedFromResId());
        // The padding is scaled by density: at xhdpi density is 2, so 4 becomes 8 pixels. The text
        // size was given in px, so 14 comes back unchanged.
        assertEquals(Math.round(4 * activity.getResources().getDisplayMetrics().density), button.getImageView().getPaddingLeft());
        assertEquals("Retro", button.getTextView().getText().toString());
        assertEquals(Color.RED, button.getTextView().getCurrentTextColor());
        assertEquals(14f, button.getTextView().getTextSize(), 0.01f);

        // Binding the button to itself and unbinding straight away must clear both views the
        // getters return; ButterKnife's unbind sets the bound view fields to null.
        ButterKnife.bind(button, button).unbind();
        assertNull(button.getImageView());
        assertNull(button.getTextView());
    }

    /**
     * Builds a 500 by 100 pixel horizontal strip of 30 items, each 100 by 100, so five fit on
     * screen, and lays it out by hand so view holders exist when the test reads them. Position 2
     * spans x 200 to 300, its middle at 250, the strip's centre.
     */
    private RecyclerView list(RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // setContentView attaches the list to the window; the manual measure and layout then run
        // the manager's layout pass at 500 by 100 without waiting for a frame.
        activity.setContentView(list, new ViewGroup.LayoutParams(500, 100));
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 100);
        return list;
    }

    private static View child(RecyclerView list, int position) {
        // Throws if the position has no laid-out holder, such as an item outside the visible
        // strip.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickerManagersScaleAndFadeByDistanceAndReportTheCentre() {
        // Slot 0 receives the app manager's centred view and slot 1 the common library's, matching
        // the order of managers below.
        final View[] centred = new View[2];
        com.milerix.effectretro.util.PickerLayoutManager app =
                new com.milerix.effectretro.util.PickerLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        app.setOnItemCenteredListener(view -> centred[0] = view);
        galdevio.camera.com.commonlib.PickerLayoutManager common =
                new galdevio.camera.com.commonlib.PickerLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        common.setOnItemCenteredListener(view -> centred[1] = view);

        RecyclerView.LayoutManager[] managers = {app, common};
        for (int i = 0; i < managers.length; i++) {
            RecyclerView list = list(managers[i]);
            assertEquals(1f, child(list, 2).getScaleX(), 1e-4f);
            // Item 0's middle is at 50, 200 pixels from the centre at 250, so the expected scale
            // and alpha are 1 - 0.66 × 200 / 225 ≈ 0.413.
            float edge = 1f - 0.66f * 200f / 225f;
            assertEquals(edge, child(list, 0).getScaleY(), 1e-3f);
            assertEquals(edge, child(list, 0).getAlpha(), 1e-3f);
            // Nothing actually scrolled, so the idle state is reported directly; item 2 is already
            // centred and must be the view handed to the listener.
            managers[i].onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertSame(child(list, 2), centred[i]);
        }
    }

    @Test
    public void centerManagersSmoothScrollTheTargetToTheCentre() {
        RecyclerView.LayoutManager[] managers = {
                new com.milerix.effectretro.util.CenterLinearManager(activity, LinearLayoutManager.HORIZONTAL, false),
                new galdevio.camera.com.commonlib.CenterLinearManager(activity, LinearLayoutManager.HORIZONTAL, false)};
        for (RecyclerView.LayoutManager manager : managers) {
            RecyclerView list = list(manager);
            list.smoothScrollToPosition(12);
            // Advances the main looper 50 ms at a time and lays the list out again after each step
            // so the smooth scroll's offsets are applied, stopping when the scroll is idle or
            // after 100 steps. && binds tighter than ||, so the i == 0 clause forces one step even
            // if the state still reads idle before the scroll has begun.
            for (int i = 0; i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                list.layout(0, 0, 500, 100);
            }
            View target = child(list, 12);
            // The target's middle must land on 250, half the strip's 500-pixel width.
            assertEquals(250, (target.getLeft() + target.getRight()) / 2);
        }
    }
}
