package unnamed;

/**
 * Taps in the edit screen's lists: an adjust tool, or a filter of a filter list.
 */
public interface ToolSelectListener {
    /**
     * All three must be implemented. Unlike ItemSelectListener, there are no defaults.
     */
    void onFilterItemSelected(BaseFilter filter);

    void onFilterInfoUpdated(BaseFilter filter, int position);

    void onSeekBarPanelToggled();
}
