// The Material (2) composables that the Java statics of this package (SnackbarViews, ProgressViews,
// TextViews) hand on to: their parameters plain-typed (colours and text units as the packed Long the
// decompiled calls pass, the defaults mask as given), so that Java can call them with the caller's
// composer.
@file:JvmName("LegacyMaterialCalls")

package material

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

private fun textUnit(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> Float.fromBits(packed.toInt()).sp
    2L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

private fun color(packed: Long): Color = Color(packed.toULong())

/** Snackbar(data, modifier, actionOnNewLine, shape, backgroundColor, contentColor, actionColor, elevation): bit n of mask gives parameter n its default. */
@Composable
fun snackbar(data: SnackbarData, modifier: Modifier?, shape: Shape?, background: Long, content: Long, action: Long, elevation: Float, mask: Int) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    Snackbar(
        data,
        modifier = if (given(1) && modifier != null) modifier else Modifier,
        shape = if (given(3) && shape != null) shape else MaterialTheme.shapes.small,
        backgroundColor = if (given(4)) color(background) else SnackbarDefaults.backgroundColor,
        contentColor = if (given(5)) color(content) else MaterialTheme.colors.surface,
        actionColor = if (given(6)) color(action) else SnackbarDefaults.primaryActionColor,
        elevation = if (given(7)) elevation.dp else 6.dp,
    )
}

/** CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap): bits 0-4 of mask give the defaults. */
@Composable
fun circularProgress(modifier: Modifier?, color: Long, strokeWidth: Float, background: Long, strokeCap: Int, mask: Int) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    CircularProgressIndicator(
        modifier = if (given(0) && modifier != null) modifier else Modifier,
        color = if (given(1)) color(color) else MaterialTheme.colors.primary,
        strokeWidth = if (given(2)) strokeWidth.dp else ProgressIndicatorDefaults.StrokeWidth,
        backgroundColor = if (given(3)) color(background) else Color.Transparent,
        strokeCap = if (!given(4)) StrokeCap.Square else when (strokeCap) {
            1 -> StrokeCap.Round
            2 -> StrokeCap.Square
            else -> StrokeCap.Butt
        },
    )
}

/** Text(text, ...): each parameter whose bit (its position in Text's full parameter list) is set in mask takes its default. */
@Composable
fun text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, textAlign: Any?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, mask: Int,
) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    Text(
        text,
        modifier = if (given(1) && modifier != null) modifier else Modifier,
        color = if (given(2)) color(color) else Color.Unspecified,
        fontSize = if (given(3)) textUnit(fontSize) else TextUnit.Unspecified,
        fontStyle = if (given(4)) fontStyle as FontStyle? else null,
        letterSpacing = if (given(7)) textUnit(letterSpacing) else TextUnit.Unspecified,
        textAlign = if (given(9)) textAlign as TextAlign? else null,
        lineHeight = if (given(10)) textUnit(lineHeight) else TextUnit.Unspecified,
        overflow = if (!given(11)) TextOverflow.Clip else when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        },
        softWrap = if (given(12)) softWrap else true,
        maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
        minLines = if (given(14)) minLines else 1,
        onTextLayout = if (given(15) && onTextLayout != null) onTextLayout else { _ -> },
        style = if (given(16) && style != null) style else LocalTextStyle.current,
    )
}
