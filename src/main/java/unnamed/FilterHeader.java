package unnamed;

/**
 * A group title placed between the entries of a filter list.
 */
public class FilterHeader extends BaseFilter {
}
