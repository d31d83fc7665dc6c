package unnamed;

/**
 * An entry of a filter list: what the lists show (title, icon or thumbnail url, colour), its kind,
 * and its lock state. category names the group the entry is unlocked with.
 */
public class BaseFilter {
    /**
     * Strings start empty rather than null, so lists can read them without a null check.
     */
    public String id = "";
    public String title = "";
    public String url = "";
    public int iconRes;
    public int colorRes;
    public String category = "";
    public boolean locked;
    public FilterType type = FilterType.FILTER_NONE;

    public String getFilterString() {
        return "";
    }
}
