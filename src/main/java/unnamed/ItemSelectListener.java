package unnamed;

/**
 * Taps in a filter list of the camera screen.
 */
public interface ItemSelectListener {
    /**
     * Both methods default to doing nothing, so a listener overrides only what it needs.
     */
    default void onItemSelected(BaseFilter filter, int position) {
    }

    default void onItemCleared() {
    }
}
