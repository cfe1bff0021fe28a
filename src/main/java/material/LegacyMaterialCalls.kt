// The Material (2) Text that the Java statics of this package's TextViews hand on to (SnackbarViews and
// ProgressViews hand on to e1's MaterialCalls): its parameters plain-typed (colours and text units as the packed Long the
// decompiled calls pass, the defaults mask as given), so that Java can call them with the caller's
// composer.
@file:JvmName("LegacyMaterialCalls")

package material

import e1.color
import e1.textUnit
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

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
