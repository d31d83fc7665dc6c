package unnamed;

/**
 * One adjustable value of a filter step: its range, default and current value, and where the last
 * build put it in the filter string (index of the step, channel of the argument in it).
 */
public class FilterParam {
    public FilterType type;
    public float value;
    public float defaultValue;
    public float minValue;
    public float maxValue;
    public float stepValue;
    /**
     * -1 until a build places the step in the filter string.
     */
    public int index = -1;
    public int channel;
}
