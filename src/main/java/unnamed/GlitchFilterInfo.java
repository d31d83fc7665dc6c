package unnamed;

/**
 * A glitch effect: one or more complete "@" steps of the filter string.
 */
public class GlitchFilterInfo extends BaseFilter {
    /**
     * Starts empty. getFilterString returns whatever was last set, unchanged.
     */
    private String filterString = "";

    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

    @Override
    public String getFilterString() {
        return filterString;
    }
}
