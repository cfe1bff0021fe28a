// The material (M2) composables that the Java statics of this package (p6_2 Text, s3_2
// CircularProgressIndicator, w4_2 Snackbar, k2_2 Icon) hand on to, with plain-typed parameters
// (colours and text units as the packed Long the decompiled calls pass) and the defaults mask as
// given (a set bit takes that parameter's default), so Java can call them with the caller's composer.
@file:JvmName("MaterialCalls")

package e1

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

internal fun textUnit(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> Float.fromBits(packed.toInt()).sp
    2L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

internal fun color(packed: Long): Color = Color(packed.toULong())

private fun Int.given(bit: Int) = this and (1 shl bit) == 0

/** Text(text, ...): bits by material Text's parameter list (1 modifier, 2 color, 3 fontSize, 5 fontWeight, 7 letterSpacing, 8 textDecoration, 10 lineHeight, 11 overflow, 12 softWrap, 13 maxLines, 14 minLines, 16 style). */
@Composable
fun text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
    textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, mask: Int,
) {
    Text(
        text,
        modifier = if (mask.given(1) && modifier != null) modifier else Modifier,
        color = if (mask.given(2)) color(color) else Color.Unspecified,
        fontSize = if (mask.given(3)) textUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (mask.given(5)) fontWeight else null,
        letterSpacing = if (mask.given(7)) textUnit(letterSpacing) else TextUnit.Unspecified,
        textDecoration = if (mask.given(8)) textDecoration else null,
        lineHeight = if (mask.given(10)) textUnit(lineHeight) else TextUnit.Unspecified,
        overflow = if (!mask.given(11)) TextOverflow.Clip else when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        },
        softWrap = if (mask.given(12)) softWrap else true,
        maxLines = if (mask.given(13)) maxLines else Int.MAX_VALUE,
        minLines = if (mask.given(14)) minLines else 1,
        style = if (mask.given(16) && style != null) style else LocalTextStyle.current,
    )
}

/** CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap): bits 0-4. */
@Composable
fun circularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, backgroundColor: Long, strokeCap: Int, mask: Int) {
    CircularProgressIndicator(
        modifier = if (mask.given(0) && modifier != null) modifier else Modifier,
        color = if (mask.given(1)) color(color) else MaterialTheme.colors.primary,
        strokeWidth = if (mask.given(2)) strokeWidth.dp else ProgressIndicatorDefaults.StrokeWidth,
        backgroundColor = if (mask.given(3)) color(backgroundColor) else Color.Transparent,
        strokeCap = if (!mask.given(4)) StrokeCap.Square else when (strokeCap) {
            0 -> StrokeCap.Butt
            1 -> StrokeCap.Round
            else -> StrokeCap.Square
        },
    )
}

/** Snackbar(snackbarData, modifier, actionOnNewLine, shape, backgroundColor, contentColor, actionColor, elevation): bits 1-7. */
@Composable
fun snackbar(
    data: SnackbarData, modifier: Modifier?, actionOnNewLine: Boolean, shape: Shape?, backgroundColor: Long, contentColor: Long,
    actionColor: Long, elevation: Float, mask: Int,
) {
    Snackbar(
        data,
        modifier = if (mask.given(1) && modifier != null) modifier else Modifier,
        actionOnNewLine = if (mask.given(2)) actionOnNewLine else false,
        shape = if (mask.given(3) && shape != null) shape else MaterialTheme.shapes.small,
        backgroundColor = if (mask.given(4)) color(backgroundColor) else SnackbarDefaults.backgroundColor,
        contentColor = if (mask.given(5)) color(contentColor) else MaterialTheme.colors.surface,
        actionColor = if (mask.given(6)) color(actionColor) else SnackbarDefaults.primaryActionColor,
        elevation = if (mask.given(7)) elevation.dp else 6.dp,
    )
}

/** Icon(imageVector, contentDescription, modifier, tint): bits 2-3 (the tint's default is the local content colour). */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, mask: Int) {
    if (mask.given(3)) {
        Icon(imageVector, contentDescription, if (mask.given(2) && modifier != null) modifier else Modifier, color(tint))
    } else {
        Icon(imageVector, contentDescription, if (mask.given(2) && modifier != null) modifier else Modifier)
    }
}

/** Icon(painter, contentDescription, modifier, tint): bits 2-3 (the tint's default is the local content colour). */
@Composable
fun iconPainter(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, mask: Int) {
    if (mask.given(3)) {
        Icon(painter, contentDescription, if (mask.given(2) && modifier != null) modifier else Modifier, color(tint))
    } else {
        Icon(painter, contentDescription, if (mask.given(2) && modifier != null) modifier else Modifier)
    }
}
