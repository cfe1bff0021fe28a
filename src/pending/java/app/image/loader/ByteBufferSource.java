/*
 * Adapts a ByteBuffer into a readable stream source with no timeout and nothing to close.
 */
package app.image.loader;

import java.nio.ByteBuffer;

import streams.DataBuffer;
import streams.InputSource;
import streams.TimeoutPolicy;

public final class ByteBufferSource implements InputSource {

    public final ByteBuffer buffer;
    public final int size;

    public ByteBufferSource(ByteBuffer buffer) {
        // Slicing gives this source its own position and limit starting at zero, so size equals
        // the bytes remaining in the caller's buffer.
        this.buffer = buffer.slice();
        this.size = this.buffer.capacity();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.position() == this.size) {
            return -1L;
        }
        // Limits the readable range to at most byteCount bytes past the current position.
        int limit = (int) (byteBuffer.position() + byteCount);
        // For example, with size 50, position 10 and byteCount 100, the limit is capped at 50.
        byteBuffer.limit(limit <= this.size ? limit : this.size);
        return sink.write(byteBuffer);
    }

    @Override
    public final TimeoutPolicy timeout() {
        return TimeoutPolicy.NONE;
    }
}
