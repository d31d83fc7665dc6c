/*
 * Presents bytes held in a Buffer's segment chain as an immutable ByteString without copying them.
 * The constructor records each segment's byte array, plus a directory of cumulative end offsets
 * and start positions. getByte, rangeEquals, hashCode, write and toByteArray walk the segments
 * through that directory. Most other operations first copy everything into a plain ByteString
 * through toByteString. Each captured segment is flagged shared because its data array is now
 * referenced from here as well.
 */
package unnamed;

import java.util.Arrays;

/**
 * 段字节字符串
 * <p>
 * 具有两个数组的字节串的表示
 * - 来自 buffer 的段字节数据
 * - 小目录，该目录将段的累积字节计数映射到段位置
 */
final class SegmentedByteString extends ByteString {
    /**
     * 字节数据段
     */
    final transient byte[][] segments;

    /**
     * 段目录：前半部分为各段在字节串中的累计结束偏移，后半部分为各段数据在字节数组中的起始位置
     */
    final transient int[] directory;

    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // 检查是否越界
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // seek获取实际的字节数据段数量
        int offset = 0;
        int segmentCount = 0;
        // Counts only as many segments as are needed to reach byteCount. An empty segment would
        // repeat the previous end offset in directory, so it is rejected with an AssertionError.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // 不允许出现空段
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }
        // 设定段数组
        this.segments = new byte[segmentCount][];
        // 给出每个段的数据边界游标(每个段最多截取到byteCount)
        this.directory = new int[segmentCount * 2];

        offset = 0;
        segmentCount = 0;
        // Example: a head segment with pos 0 and limit 8, then a segment with pos 4 and limit 10,
        // with byteCount 12, gives two segments. The directory is [8, 12, 0, 4], where the second
        // end offset is clamped from 14 to 12.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // 保存字节数据
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // 截取大小比segment的大小要小的时候要重新设定探测索引
            if (offset > byteCount) offset = byteCount;
            // 目录段缓存角标 - 目录段数据结束角标
            directory[segmentCount] = offset;
            // 实际字节缓存数组 + 段数量 = 目录段数据起始角标
            directory[segments.length + segmentCount] = s.pos;
            // 标记该段为共享状态
            s.shared = true;
            segmentCount++;
        }
    }

    /**
     * 根据字节索引寻找所在的segment段。
     */
    private int segmentIndex(int pos) {
        // Only the first half of directory, the end offsets, is searched. Searching for pos + 1
        // puts a byte that sits exactly at an end offset into the next segment. With ends [8, 12],
        // pos 7 finds 8 at index 0, while pos 8 searches for 9, misses, and ~(-2) gives segment 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    private ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    /**
     * Java serialization calls writeReplace, so a plain ByteString is written in place of this
     * object, and the transient fields are never serialized.
     */
    private Object writeReplace() {
        return toByteString();
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public byte getByte(int pos) {
        // 检查pos是否越界
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1L);

        // 获取pos对应的分片角标
        int segment = segmentIndex(pos);
        // 当前分片的第一个字节在字节串中的起始角标
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        // 当前分片字节数组的开始首位的前置长度
        int segmentPos = directory[segments.length + segment];
        // pos 在当前分片内的偏移 + 分片数据在字节数组中的起始位置。
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public byte[] toByteArray() {
        // The last cumulative end offset is the total length. The array is allocated once at that
        // size, and each segment's slice is copied directly after the previous one.
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentOffset = 0;
        int segmentSize;
        // 遍历缓存的分片
        for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
            // 当前分片字节数组的开始首位的前置长度
            int segmentPos = directory[segmentsLength + s];
            // 当前分片的字节数
            segmentSize = directory[s] - segmentOffset;
            System.arraycopy(segments[s], segmentPos, result, segmentOffset, segmentSize);
            segmentOffset += segmentSize;
        }
        return result;
    }

    @Override
    void write(Buffer buffer) {
        int segmentOffset = 0;
        for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
            // 当前分片字节数组的开始位置
            int pos = directory[segmentsLength + s];
            // 当前分片在字节串中的累计结束偏移
            int limit = directory[s];

            // Each new Segment reuses this object's array without copying. It spans from pos to
            // pos plus that segment's byte count, which is its end offset minus the previous end
            // offset.
            Segment segment = new Segment(
                    segments[s], pos, pos + limit - segmentOffset, true, false);
            if (buffer.head == null) {
                // 环形链初始化
                buffer.head = segment.prev = segment.next = segment;
            } else {
                // 环形链追加
                buffer.head.prev.append(segment);
            }
            segmentOffset = limit;
        }
        // After the loop, segmentOffset holds the last end offset, which is the total byte count
        // appended.
        buffer.size += segmentOffset;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Out-of-range requests return false rather than throwing. The loop then compares, per
        // step, at most the bytes that remain in the current segment.
        if (offset < 0 || offset > size() - byteCount) return false;

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            // This reduces to min(byteCount, directory[segment] - offset). For example, offset 6
            // in a segment ending at 8 with byteCount 5 compares 2 bytes there and 3 in the next
            // segment.
            int segmentSize = Math.min(byteCount, segmentOffset + (directory[segment] - segmentOffset) - offset);
            int segmentPos = directory[segments.length + segment];
            if (!other.rangeEquals(otherOffset, segments[segment],
                    segmentPos + (offset - segmentOffset), segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segment++;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Unlike the ByteString overload, this one also bounds-checks the array side before
        // indexing into it.
        if (offset < 0 || offset > size() - byteCount ||
                otherOffset < 0 || otherOffset > other.length - byteCount) return false;

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = Math.min(byteCount, segmentOffset + (directory[segment] - segmentOffset) - offset);
            int segmentPos = directory[segments.length + segment];
            if (!Util.arrayRangeEquals(
                    segments[segment], segmentPos + (offset - segmentOffset),
                    other, otherOffset, segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segment++;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Sizes are compared first, so rangeEquals over size() bytes covers all of both
            // strings.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // hash caches the result, with 0 meaning not yet computed, so content whose hash is 0 is
        // recomputed on every call. The loop applies 31 * result + byte over the bytes in order,
        // one segment slice at a time.
        int result = hash;
        if (result != 0) return result;

        result = 1;
        int segmentOffset = 0;
        for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentsLength + s];
            int segmentSize = directory[s];
            for (int i = segmentPos, limit = segmentPos + (segmentSize - segmentOffset); i < limit; i++) {
                result = 31 * result + segment[i];
            }
            segmentOffset = segmentSize;
        }
        hash = result;
        return result;
    }

    @Override
    public ByteString sha256() {
        return toByteString().sha256();
    }

    @Override
    public int size() {
        // The total length is the last cumulative end offset in the first half of directory.
        return directory[segments.length - 1];
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }
}
