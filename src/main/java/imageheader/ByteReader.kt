package imageheader

import java.io.IOException

/**
 * A source of an image's header bytes, as the tree's reader over a stream (`MultiTypeHolder`)
 * implements it (Glide keeps its own reader private): a big-endian
 * 16-bit value, one byte, a run of bytes and a skip.
 */
interface ByteReader {
    fun readInt(): Int

    fun readByte(): Short

    fun read(byteCount: Int, buffer: ByteArray): Int

    fun skip(total: Long): Long
}

/** Thrown by a [ByteReader] when the stream ends before a value is whole. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
