/*
 * BaseFilter with an added public strength value; its filter text is inherited unchanged.
 */
package unnamed;

public class ExtendedFilter extends BaseFilter {
    public float strength = 0;

    @Override
    public String getFilterString() {
        return super.getFilterString();
    }
}
