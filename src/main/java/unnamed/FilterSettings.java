package unnamed;

/**
 * A 3D (chromatic aberration) effect.
 */
public class FilterSettings extends BaseFilter {
    /**
     * The only field this class adds to BaseFilter. Nothing here checks its range.
     */
    public int iconIndex;
}
