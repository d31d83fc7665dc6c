/*
 * Checks the lists that FilterRegistry builds: their sizes, header entries and locked counts, plus
 * a few entries picked by position. The cache object is emptied before and after each test. That
 * way every list is built afresh instead of coming from an earlier test, and a list built after
 * LockUtils.setAllLock reflects that call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterRegistryTest {
    private final FilterRegistry.FilterFactory registry = FilterRegistry.Companion;

    /**
     * Four cache lists get replaced with new empty lists and three are cleared in place; running
     * at both Before and After keeps tests from seeing each other's lists.
     */
    @Before
    @After
    public void emptyTheCaches() {
        FilterRegistry.FilterCache cache = FilterRegistry.FilterCache.INSTANCE;
        cache.setCombinedFilters(new ArrayList<BaseFilter>());
        cache.setLightLeakFilters(new ArrayList<BaseFilter>());
        cache.setDustFilters(new ArrayList<BaseFilter>());
        cache.setThreeDFilters(new ArrayList<BaseFilter>());
        cache.getLookupFilters().clear();
        cache.getColorFilters().clear();
        cache.getAdjustFilters().clear();
    }

    /**
     * isInstance also counts subclasses of the given class.
     */
    private static int count(List<BaseFilter> list, Class<?> kind) {
        int n = 0;
        for (BaseFilter f : list) {
            if (kind.isInstance(f)) n++;
        }
        return n;
    }

    private static int locked(List<BaseFilter> list) {
        int n = 0;
        for (BaseFilter f : list) {
            if (f.locked) n++;
        }
        return n;
    }

    @Test
    public void listsHaveTheirSizesHeadersAndLockSplit() {
        List<BaseFilter> all = registry.getAllFilters();
        // Out of 110 entries, 8 are headers and 90 are glitch entries; the tenth from the end
        // belongs to category B&O.
        assertEquals(110, all.size());
        assertEquals(8, count(all, FilterHeader.class));
        assertEquals(90, count(all, GlitchFilterInfo.class));
        assertEquals(52, locked(all));
        assertEquals("B&O", all.get(all.size() - 10).category);

        List<BaseFilter> lookup = registry.getLookupFilters();
        assertEquals(75, lookup.size());
        assertEquals(8, count(lookup, FilterHeader.class));
        assertEquals(33, locked(lookup));
        assertEquals("lookup/lookup_fuji_1.jpg", ((LookupFilter) lookup.get(2)).assetPath);
        // The title comes from the id, with the underscore turned into a space.
        assertEquals("fuji 1", registry.createLookupFilter("fuji_1").title);

        assertEquals(45, registry.getLightLeakFilters().size());
        assertEquals(27, locked(registry.getLightLeakFilters()));
        assertEquals(22, registry.getDustFilters().size());
        assertEquals(11, locked(registry.getDustFilters()));
        assertEquals(12, registry.getThreeDFilters().size());
        assertEquals(5, locked(registry.getThreeDFilters()));
        assertEquals(52, registry.getColorFilters().size());
        assertEquals(27, locked(registry.getColorFilters()));
        assertEquals(12, registry.getAdjustFilters().size());
        assertEquals(3, locked(registry.getAdjustFilters()));
    }

    @Test
    public void unlockAllLeavesNothingLockedInFreshLists() {
        // Passing true unlocks everything, so every list built afterwards has no locked entry.
        LockUtils.setAllLock(RuntimeEnvironment.getApplication(), true);
        assertEquals(0, locked(registry.getAllFilters()));
        assertEquals(0, locked(registry.getLookupFilters()));
        assertEquals(0, locked(registry.getLightLeakFilters()));
        assertEquals(0, locked(registry.getDustFilters()));
        assertEquals(0, locked(registry.getColorFilters()));
        assertEquals(0, locked(registry.getAdjustFilters()));
    }

    @Test
    public void colourEntriesGiveTheirBlendColour() {
        // White is at index 0 and black at 1, and the colour components are floats from 0 to 1.
        ColorBlendFilterInfo black = (ColorBlendFilterInfo) registry.getColorFilters().get(1);
        assertEquals(0f, black.getRed(), 0f);
        ColorBlendFilterInfo white = (ColorBlendFilterInfo) registry.getColorFilters().get(0);
        assertEquals(1f, white.getGreen(), 0f);
        assertEquals(true, white.isDefault);
    }
}
