package unnamed;

/**
 * A 3D (chromatic aberration) effect. chromaticAberration is the shift the step applies.
 */
public class FilterSettings extends BaseFilter {
    public int iconIndex;
    public int chromaticAberration = 5;
}
