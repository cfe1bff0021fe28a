// The material3 composables that the Java statics o7_2 (Text), j6_2 (Surface), l1.o_2 (HorizontalDivider, Card's
// colours) and l1.r4_2 (CircularProgressIndicator) hand on
// to: their parameters plain-typed (colors and text units as the packed Long the decompiled calls pass,
// the defaults mask as given), so that Java can call them with the caller's composer.
@file:JvmName("MaterialCalls")

package app.ui.compose3

import e1.color
import e1.textUnit
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** Text(text, ...): each parameter whose bit (the position in Text's full parameter list) is set in mask takes its default. */
@Composable
fun text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textDecoration: TextDecoration?,
    textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, mask: Int,
) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    Text(
        text,
        modifier = if (given(1) && modifier != null) modifier else Modifier,
        color = if (given(2)) color(color) else Color.Unspecified,
        fontSize = if (given(4)) textUnit(fontSize) else TextUnit.Unspecified,
        letterSpacing = if (given(8)) textUnit(letterSpacing) else TextUnit.Unspecified,
        textDecoration = if (given(9)) textDecoration else null,
        textAlign = if (given(10)) textAlign as TextAlign? else null,
        lineHeight = if (given(11)) textUnit(lineHeight) else TextUnit.Unspecified,
        overflow = if (!given(12)) TextOverflow.Clip else when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            4 -> TextOverflow.StartEllipsis
            5 -> TextOverflow.MiddleEllipsis
            else -> TextOverflow.Clip
        },
        softWrap = if (given(13)) softWrap else true,
        maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
        minLines = if (given(15)) minLines else 1,
        style = if (given(17) && style != null) style else LocalTextStyle.current,
    )
}

/** HorizontalDivider(modifier, thickness, color): bits 0-2 of mask give the defaults. */
@Composable
fun horizontalDivider(modifier: Modifier?, thickness: Float, color: Long, mask: Int) {
    HorizontalDivider(
        modifier = if (mask and 1 == 0 && modifier != null) modifier else Modifier,
        thickness = if (mask and 2 == 0) thickness.dp else DividerDefaults.Thickness,
        color = if (mask and 4 == 0) color(color) else DividerDefaults.color,
    )
}

/** The indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap): bits 0-4 of mask give the defaults. */
@Composable
fun circularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, mask: Int) {
    CircularProgressIndicator(
        modifier = if (mask and 1 == 0 && modifier != null) modifier else Modifier,
        color = if (mask and 2 == 0) color(color) else ProgressIndicatorDefaults.circularColor,
        strokeWidth = if (mask and 4 == 0) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth,
        trackColor = if (mask and 8 == 0) color(trackColor) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap = if (mask and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else when (strokeCap) {
            0 -> StrokeCap.Butt
            1 -> StrokeCap.Round
            else -> StrokeCap.Square
        },
    )
}

/** CardDefaults.cardColors with the given container colour; the others are the theme's. */
@Composable
fun cardColors(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = color(containerColor))

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content): bits 0-6 of mask give the defaults. */
@Composable
fun surface(
    modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
    border: BorderStroke?, mask: Int, content: @Composable () -> Unit,
) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    val surfaceColor = if (given(2)) color(color) else MaterialTheme.colorScheme.surface
    Surface(
        modifier = if (given(0) && modifier != null) modifier else Modifier,
        shape = if (given(1) && shape != null) shape else RectangleShape,
        color = surfaceColor,
        contentColor = if (given(3)) color(contentColor) else contentColorFor(surfaceColor),
        tonalElevation = if (given(4)) tonalElevation.dp else 0.dp,
        shadowElevation = if (given(5)) shadowElevation.dp else 0.dp,
        border = if (given(6)) border else null,
        content = content,
    )
}
