package app.delivery3

class DashedLineDrawer(
    val dashLength: Float,
    val strokeWidth: Float,
    val gapLength: Float,
    val color: Long
) : (m2.e_2) -> Unit {
    override fun invoke(e: m2.e_2) {
        // Width comes from the high 32 bits of the packed size.
        val width = Float.fromBits((e.d() shr 32).toInt())
        var start = 0f
        while (start < width) {
            val end = (start + dashLength).coerceAtMost(width)
            // An offset packs the x bits into the high word and the y bits into the low word.
            val startOffset = (start.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            val endOffset = (end.toRawBits().toLong() shl 32) or (0xffffffffL and 0f.toRawBits().toLong())
            m2.e_2.X(e, color, startOffset, endOffset, strokeWidth, 0, null, 464)
            // Example: width 10, dash 4 and gap 2 draw 0–4 and 6–10, and the last dash is clipped
            // at width.
            start += dashLength + gapLength
        }
    }
}
