/*
 * Okio sink that copies at most a fixed number of bytes into a buffer and silently drops any later
 * writes.
 */
package network.curl

import okio.Buffer
import okio.Sink
import okio.Timeout

class LimitedSink(
    private val sink: Buffer,
    private var remaining: Long
) : Sink {

    init { require(remaining > 0) { "limit has to be grater than 0" } }
    override fun write(source: Buffer, byteCount: Long) {
        if (remaining <= 0) return
        // For example, with 10 bytes remaining and a 25-byte write, only 10 bytes are copied, and
        // the other 15 stay in source.
        val toWrite = minOf(remaining, byteCount)
        sink.write(source, toWrite)
        remaining -= toWrite
    }

    override fun flush() = sink.flush()
    override fun timeout() = Timeout.NONE
    override fun close() = sink.close()
}
