package unnamed;

/**
 * A piece of a Buffer: the readable bytes data[pos, limit) and the links of the buffer's ring.
 * A shared segment's array is also used by another segment or a byte string; only its owner may
 * write to the array.
 */
final class Segment {
    final byte[] data;
    int pos;
    int limit;
    boolean shared;
    boolean owner;
    Segment next;
    Segment prev;

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Links segment into the ring just after this one and returns it. */
    Segment append(Segment segment) {
        // Order matters: next is read before it is replaced, and this must already be in a ring so
        // next is non-null. From the ring A⇄B, A.append(C) gives A→C→B.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
