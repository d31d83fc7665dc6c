/*
 * Builds a horizontal RecyclerView for an adapter, lays it out, and checks what the items show and
 * what a tap reports. This class is both listeners and appends each callback's arguments to taps,
 * so a test reads back the whole sequence a tap produced. In the lookup list, adapter positions
 * match the indices of the registry list, headers included.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milerix.effectretro.R;
import com.milerix.effectretro.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest implements ItemSelectListener, ToolSelectListener {
    /**
     * Entries appear in call order: a filter, a position, or a filter followed by its position,
     * depending on which callback fired.
     */
    private final List<Object> taps = new ArrayList<>();

    @Override public void onItemSelected(BaseFilter filter, int position) { taps.add(filter); taps.add(position); }
    @Override public void onFilterItemSelected(BaseFilter filter) { taps.add(filter); }
    @Override public void onFilterInfoUpdated(BaseFilter filter, int position) { taps.add(position); }
    @Override public void onSeekBarPanelToggled() { }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
        // 4000 pixels wide so the positions the tests touch, up to 6, are laid out and have view
        // holders; a narrower list could leave findViewHolderForAdapterPosition returning null.
        view.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 4000, 300);
        return view;
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterListBindsHeadersAndItemsAndReportsTaps() {
        ArrayList<BaseFilter> lookups = FilterRegistry.Companion.getLookupFilters();
        FilterAdapter adapter = new FilterAdapter(lookups, false);
        adapter.setItemSelectListener(this);
        adapter.setListener(this);
        RecyclerView list = list(adapter);

        // Position 1 is a header: it must show the group title and have no thumbnail view at all.
        assertEquals("Fuji", ((TextView) item(list, 1).findViewById(R.id.filtertitleview)).getText().toString());
        assertEquals(null, item(list, 1).findViewById(R.id.filterthumbview));
        assertEquals("F1", ((TextView) item(list, 2).findViewById(R.id.filtertitleview)).getText().toString());
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.filterlockview).getVisibility());
        // The lock icon must follow the filter's locked flag, whichever value the registry gives
        // it.
        assertEquals(lookups.get(6).locked ? View.VISIBLE : View.GONE, item(list, 6).findViewById(R.id.filterlockview).getVisibility());

        // Tapping position 2 must first report the tapped filter and then position 2 twice,
        // leaving [filter, 2, 2] at the start of taps.
        item(list, 2).performClick();
        assertSame(lookups.get(2), taps.get(0));
        assertEquals("[2, 2]", taps.subList(1, 3).toString());
    }

    @Test
    public void adjustToolListReportsTheToolTapped() {
        ArrayList<BaseFilter> tools = FilterRegistry.Companion.getAdjustFilters();
        AdjustTypeAdapter adapter = new AdjustTypeAdapter(tools);
        adapter.setListener(this);
        RecyclerView list = list(adapter);
        // Position 5 of the adjust tools is titled HSL, and tapping it must report that same
        // filter first.
        assertEquals("HSL", ((TextView) item(list, 5).findViewById(R.id.filtertitleview)).getText().toString());
        item(list, 5).performClick();
        assertSame(tools.get(5), taps.get(0));
    }
}
