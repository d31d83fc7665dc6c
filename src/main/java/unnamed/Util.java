/*
 * Static helpers for the byte-handling code: byte-order reversal, bounds checks, array range
 * comparison, and rethrowing checked exceptions without declaring them.
 */
package unnamed;

import java.nio.charset.Charset;

final class Util {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 翻转int的字节序。
     */
    public static int reverseBytesInt(int i) {
        // Moves each byte to its mirrored position; for example, 0x11223344 becomes 0x44332211.
        // Using >>> stops the top byte from sign-extending.
        return (i & 0xff000000) >>> 24
                | (i & 0x00ff0000) >>> 8
                | (i & 0x0000ff00) << 8
                | (i & 0x000000ff) << 24;
    }

    /**
     * 翻转short的字节序。
     */
    public static short reverseBytesShort(short s) {
        // Masking to 0xffff removes sign extension, so negative shorts reverse correctly; for
        // example, 0x1234 becomes 0x3412.
        int i = s & 0xffff;
        int reversed = (i & 0xff00) >>> 8
                | (i & 0x00ff) << 8;
        return (short) reversed;
    }

    /**
     * 是否超过可读长度
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative when either argument is negative. The test size - offset < byteCount
        // avoids overflowing offset + byteCount. For example, size 10, offset 4 and byteCount 7
        // throws, since 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static void sneakyRethrow(Throwable t) {
        sneakyThrow(t);
    }

    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    /**
     * 描述：在不声明受检异常的情况下重新抛出异常。
     */
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        // The cast to T is erased and unchecked, so a checked Throwable reaches callers that never
        // declared it.
        throw (T) t;
    }
}
