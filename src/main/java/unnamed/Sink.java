/*
 * Declares a destination that takes byteCount bytes from a Buffer and can flush, close and expose
 * a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * 请参阅{@link Source}。
 */
public interface Sink extends Closeable, Flushable {

    void write(Buffer source, long byteCount);

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close();
}
