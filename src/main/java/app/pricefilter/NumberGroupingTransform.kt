/*
 * Builds the displayed form of a text field's content in one of two ways chosen by mode. Each way
 * returns the new text together with an offset mapping object built from the original and
 * transformed strings.
 */
package app.pricefilter

import androidx.compose.ui.text.input.VisualTransformation as TextTransformation
import androidx.compose.ui.text.input.TransformedText as TransformResult
import mapping.DashOffsetMapping
import androidx.compose.ui.text.AnnotatedString as StyledText

/**
 * Mode 0 keeps only the digits and groups them by three with spaces;
 * any other mode inserts a dash before the 9th and the 17th character.
 */
class NumberGroupingTransform(val mode: Int) : TextTransformation {
    override fun filter(text: StyledText): TransformResult {
        when (mode) {
            0 -> {
                val digitsOnly = text.text.filter { it.isDigit() }
                if (digitsOnly.isEmpty()) {
                    return TransformResult(
                        StyledText(""),
                        GroupingOffsetMapping(text.text, "")
                    )
                }

                // Grouping runs from the right: "1234567" reversed is "7654321", chunked and
                // joined it gives "765 432 1", and reversing again yields "1 234 567".
                val reversed = StringBuilder(digitsOnly).reverse().toString()
                val chunks = reversed.chunked(3).joinToString(separator = " ")
                val transformed = StringBuilder(chunks).reverse().toString()

                return TransformResult(StyledText(transformed), GroupingOffsetMapping(text.text, transformed))
            }
            else -> {
                val builder = StringBuilder()
                val source = text.text
                var index = 0
                while (index < source.length) {
                    val c = source[index]
                    // Zero-based indices 8 and 16 get a dash in front, so "ABCDEFGHIJ" becomes
                    // "ABCDEFGH-IJ", and text of eight characters or fewer is unchanged.
                    if (index == 8 || index == 16) {
                        builder.append('-')
                    }
                    builder.append(c)
                    index++
                }
                val transformed = builder.toString()
                return TransformResult(StyledText(transformed), DashOffsetMapping(20, transformed, text))
            }
        }
    }
}
