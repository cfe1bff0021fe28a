package app.pricefilter

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The price filter shows a typed price grouped by thousands, and a bank account number in groups
 * of eight; the cursor keeps its place among the digits.
 */
class NumberGroupingTransformTest {

    @Test
    fun priceIsGroupedByThreeDigitsFromTheRight() {
        val result = NumberGroupingTransform(0).filter(AnnotatedString("1234567"))

        assertEquals("1 234 567", result.text.text)
        assertEquals(5, result.offsetMapping.originalToTransformed(4))
        assertEquals(4, result.offsetMapping.transformedToOriginal(5))
    }

    @Test
    fun accountNumberGetsDashesBeforeTheNinthAndSeventeenthCharacter() {
        val result = NumberGroupingTransform(1).filter(AnnotatedString("123456781234567812"))

        assertEquals("12345678-12345678-12", result.text.text)
        assertEquals(20, result.offsetMapping.originalToTransformed(18))
        assertEquals(8, result.offsetMapping.transformedToOriginal(9))
    }
}
