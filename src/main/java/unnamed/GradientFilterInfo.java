package unnamed;

/**
 * A gradient texture blended over the image; gradientPath is the image in the assets.
 */
public class GradientFilterInfo extends BaseFilter {
    /**
     * Empty until set. It is a path inside the assets.
     */
    public String gradientPath = "";
}
