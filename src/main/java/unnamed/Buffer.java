package unnamed;

/**
 * Bytes held in a ring of segments; head is the first segment, size the number of readable bytes.
 */
public final class Buffer {
    Segment head;
    /**
     * A long, so the total may exceed the int range of one array.
     */
    long size;
}
