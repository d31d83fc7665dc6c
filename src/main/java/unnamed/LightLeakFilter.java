package unnamed;

/**
 * A light-leak texture; assetPath is the image in the assets.
 */
public class LightLeakFilter extends BaseFilter {
    /**
     * Empty until set. It is a path inside the assets.
     */
    public String assetPath = "";
}
