package unnamed;

/**
 * A colour lookup table; assetPath is the LUT image in the assets.
 */
public class LookupFilter extends BaseFilter {
    /**
     * Empty until set. It is the LUT image path inside the assets.
     */
    public String assetPath = "";
    public String subtitle = "";
}
