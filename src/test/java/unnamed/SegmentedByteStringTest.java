/*
 * Compares a byte string built over the segments of a Buffer with a plain ByteString holding the
 * same text. The checks cover content, encodings, hashing, equality in both directions, byte
 * access across segment edges, range matching and writing back into a buffer. Other cases test
 * ByteString case, substring and SHA-256 transforms, and the Util helpers for byte order and
 * offset checks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SegmentedByteStringTest {
    private static final String TEXT = "Hello, world!";

    /** "Hello, " + "wor" + "ld!", each piece inside a larger array. */
    private static Buffer threeSegments() {
        Buffer buffer = new Buffer();
        String[] pieces = {"xxHello, ", "wor", "ld!yy"};
        // Each piece covers data from start up to end. 2 to 9 drops the leading xx and 0 to 3
        // drops yy, so the pieces hold 7+3+3 = 13 bytes.
        int[] starts = {2, 0, 0};
        int[] ends = {9, 3, 3};
        for (int i = 0; i < pieces.length; i++) {
            Segment segment = new Segment(pieces[i].getBytes(StandardCharsets.UTF_8), starts[i], ends[i], false, true);
            // The first segment points to itself both ways, making a one-item ring. Later pieces
            // go after head.prev, the tail, so the text stays in order.
            if (buffer.head == null) {
                buffer.head = segment.prev = segment.next = segment;
            } else {
                buffer.head.prev.append(segment);
            }
            buffer.size += ends[i] - starts[i];
        }
        return buffer;
    }

    @Test
    public void segmentedStringMatchesTheContiguousOne() {
        Buffer buffer = threeSegments();
        SegmentedByteString segmented = new SegmentedByteString(buffer, TEXT.length());
        ByteString plain = new ByteString(TEXT.getBytes(StandardCharsets.UTF_8));

        assertArrayEquals(plain.toByteArray(), segmented.toByteArray());
        assertEquals(13, segmented.size());
        assertEquals(plain.hex(), segmented.hex());
        assertEquals("SGVsbG8sIHdvcmxkIQ==", segmented.base64());
        assertEquals(TEXT, segmented.utf8());
        assertEquals(plain.hashCode(), segmented.hashCode());
        assertTrue(segmented.equals(plain) && plain.equals(segmented));
        // The first piece covers bytes 0 to 6, so byte 7 starts the second piece and byte 10
        // starts the third; reads work across piece edges.
        assertEquals('w', segmented.getByte(7));
        assertEquals('l', segmented.getByte(10));
        assertTrue(buffer.head.shared);

        // The ranges from 5 and 6 cross both piece edges. The range from 10 with length 5 would
        // end at 15, past the 13 bytes, so it is false.
        assertTrue(segmented.rangeEquals(5, ", world".getBytes(StandardCharsets.UTF_8), 0, 7));
        assertFalse(segmented.rangeEquals(5, ", word!".getBytes(StandardCharsets.UTF_8), 0, 7));
        assertTrue(segmented.rangeEquals(6, new ByteString(" worl".getBytes(StandardCharsets.UTF_8)), 0, 5));
        assertFalse(segmented.rangeEquals(10, plain, 0, 5));

        Buffer other = new Buffer();
        // The target buffer reuses the same byte arrays instead of copying them, and gets a
        // three-segment ring that closes on its head.
        segmented.write(other);
        assertEquals(13, other.size);
        assertSame(buffer.head.data, other.head.data);
        assertSame(buffer.head.next.data, other.head.next.data);
        assertSame(other.head, other.head.next.next.next);
    }

    @Test
    public void byteStringTransforms() {
        ByteString abc = new ByteString("aBc".getBytes(StandardCharsets.UTF_8));
        assertEquals("ABC", abc.toAsciiUppercase().utf8());
        assertEquals("abc", abc.toAsciiLowercase().utf8());
        assertEquals("Bc", abc.substring(1, 3).utf8());
        // This is the standard SHA-256 test value for the text abc.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                new ByteString("abc".getBytes(StandardCharsets.UTF_8)).sha256().hex());
    }

    @Test
    public void utilReversesBytesAndChecksRanges() {
        assertEquals(0x44332211, Util.reverseBytesInt(0x11223344));
        // The cases with the top bit set check that reversing doesn't carry sign bits into the
        // result.
        assertEquals(0x000000ff, Util.reverseBytesInt(0xff000000));
        assertEquals((short) 0x3412, Util.reverseBytesShort((short) 0x1234));
        assertEquals((short) 0x00ff, Util.reverseBytesShort((short) 0xff00));

        // Offset 5 with count 5 in a size of 10 just fits. Each bad row must throw: a negative
        // offset, a negative count, an offset past the end, and offset plus count past the end.
        Util.checkOffsetAndCount(10, 5, 5);
        long[][] bad = {{10, -1, 1}, {10, 2, -1}, {10, 11, 0}, {10, 5, 6}};
        for (long[] range : bad) {
            try {
                Util.checkOffsetAndCount(range[0], range[1], range[2]);
                fail("accepted " + range[1] + "+" + range[2]);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
    }
}
