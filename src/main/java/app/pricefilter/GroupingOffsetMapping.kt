package app.pricefilter

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor offsets between a typed number and its [grouped] form (only its digits, in groups of
 * three): an offset stands after the same count of digits in both.
 */
class GroupingOffsetMapping(private val original: String, private val grouped: String) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int =
        offsetAfterDigits(grouped, original.take(offset).count { it.isDigit() })

    override fun transformedToOriginal(offset: Int): Int =
        offsetAfterDigits(original, grouped.take(offset).count { it.isDigit() })

    // The offset just after the given count of digits of the text, or its end.
    private fun offsetAfterDigits(text: String, digits: Int): Int {
        if (digits == 0) return 0
        var seen = 0
        text.forEachIndexed { index, c ->
            if (c.isDigit() && ++seen == digits) return index + 1
        }
        return text.length
    }
}
