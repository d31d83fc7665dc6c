/*
 * Stores the given byte array itself without copying it, so its creator must not change it
 * afterwards. Every method that hands bytes out (toByteArray, substring, the case shifts) gives a
 * copy. equals compares contents through rangeEquals, and hashCode caches Arrays.hashCode in the
 * transient field. write links the bytes into a Buffer's segment ring.
 */
package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * An immutable sequence of bytes, with its text, hex and base64 forms.
 */
class ByteString implements Serializable {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    final byte[] data;
    /** Content hash, computed on first use; 0 means not computed yet. */
    transient int hash;

    ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return new String(data, Util.UTF_8);
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public ByteString substring(int beginIndex, int endIndex) {
        // Begin may equal end, which gives an empty string. With size 5, substring(1, 3) copies
        // bytes 1 and 2.
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("begin=" + beginIndex + " end=" + endIndex + " size=" + data.length);
        }
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public String base64() {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask after the shift drops sign extension. Byte 0xAB is -85: (-85 >> 4) & 0xf is
            // 10, giving 'a', and -85 & 0xf is 11, giving 'b'.
            result[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xf];
            result[2 * i + 1] = HEX_DIGITS[data[i] & 0xf];
        }
        return new String(result);
    }

    public ByteString toAsciiLowercase() {
        return shiftCase('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return shiftCase('a', 'z', 'A' - 'a');
    }

    private ByteString shiftCase(char from, char to, int shift) {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            // Bytes 0x80 and above are negative in Java, so only ASCII letters fall in the range
            // and other bytes pass unchanged. For example, 'A' (65) plus 32 gives 'a' (97).
            if (result[i] >= from && result[i] <= to) {
                result[i] = (byte) (result[i] + shift);
            }
        }
        return new ByteString(result);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /** Appends a segment that shares this string's bytes. */
    void write(Buffer buffer) {
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            // An empty buffer gets a ring of one segment that points to itself both ways.
            // Otherwise the segment goes after the tail, head.prev.
            buffer.head = segment.prev = segment.next = segment;
        } else {
            buffer.head.prev.append(segment);
        }
        buffer.size += data.length;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range offsets return false instead of throwing. For example, offset 3 with
        // byteCount 4 on a 5-byte string fails because 3 > 5 - 4.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public ByteString sha256() {
        try {
            return new ByteString(MessageDigest.getInstance("SHA-256").digest(toByteArray()));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new AssertionError(e);
        }
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString that = (ByteString) o;
        return that.size() == data.length && that.rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        if (result == 0) {
            result = Arrays.hashCode(data);
            hash = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
