package unnamed;

/**
 * A dust (grain) texture; assetPath is the image in the assets.
 */
public class DustFilter extends BaseFilter {
    /**
     * Kept apart from url, which the lists load as thumbnails.
     */
    public String assetPath = "";
}
