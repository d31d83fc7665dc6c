package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * 数据源
 */
public interface Source extends Closeable {

    /**
     * 从 this 中删除 byteCount 字节并将其附加到 sink。
     */
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    /**
     * Unlike Sink.close, this close still declares IOException to callers.
     */
    @Override
    void close() throws IOException;
}
