package unnamed;

/**
 * A mask texture blended over the image; maskPath is the image in the assets.
 */
public class MaskFilterInfo extends BaseFilter {
    /**
     * Empty until set. It is a path inside the assets.
     */
    public String maskPath = "";
}
