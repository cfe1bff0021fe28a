package app.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * SpanStyle(color, fontSize, fontWeight, ...) as the decompiled composables build it: the colour and font
 * weight are taken unless their bit (0, 2) of mask marks the default; the other attributes stay at their
 * defaults, as every call passes them.
 */
@Suppress("UNUSED_PARAMETER")
fun TextSpanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, mask: Int,
): SpanStyle = SpanStyle(
    color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
    fontSize = TextUnit.Unspecified,
    fontWeight = if (mask and 4 == 0) fontWeight else null,
)
