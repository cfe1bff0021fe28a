package mapping

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor offsets between a text and its [transformed] form with dashes, chosen by [kind]: 20 is
 * the one of app.pricefilter.NumberGroupingTransform, a dash in front of the 9th and the 17th
 * character of [original].
 */
class DashOffsetMapping(
    private val kind: Int,
    private val transformed: String,
    private val original: AnnotatedString,
) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        check(kind == 20) { "Unknown offset mapping kind $kind" }
        val dashes = (if (offset > 8) 1 else 0) + (if (offset > 16) 1 else 0)
        return (offset + dashes).coerceAtMost(transformed.length)
    }

    override fun transformedToOriginal(offset: Int): Int {
        check(kind == 20) { "Unknown offset mapping kind $kind" }
        val dashes = (if (offset > 8) 1 else 0) + (if (offset > 17) 1 else 0)
        return (offset - dashes).coerceIn(0, original.length)
    }
}
