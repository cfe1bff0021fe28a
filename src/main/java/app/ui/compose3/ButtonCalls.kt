// material3's buttons and their colours and foundation's ClickableText for the Java statics the
// decompiled offer card calls (o_2, u, s0.o0_2): colours as the packed Longs those calls pass.
@file:JvmName("ButtonCalls")

package app.ui.compose3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Each packed Long is turned back into a Color by reading its bits as unsigned, so callers pass
 * Color.value unchanged. The order is container, content, disabled container, disabled content.
 */
@Composable
fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long): ButtonColors =
    ButtonDefaults.buttonColors(
        Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()),
    )

/**
 * Only the two content colours are given; the container colours stay at the outlined defaults.
 */
@Composable
fun outlinedButtonColors(content: Long, disabledContent: Long): ButtonColors =
    ButtonDefaults.outlinedButtonColors(contentColor = Color(content.toULong()), disabledContentColor = Color(disabledContent.toULong()))

@Composable
fun button(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, content: @Composable RowScope.() -> Unit) {
    // A null modifier, shape or colors falls back to Modifier, ButtonDefaults.shape or the default
    // button colours, so Java callers can pass null for an omitted argument.
    Button(onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape, colors ?: ButtonDefaults.buttonColors(), content = content)
}

@Composable
fun outlinedButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, border: BorderStroke?,
    content: @Composable RowScope.() -> Unit,
) {
    // Same null fallbacks, with the outlined shape and colours; a null border is passed on and
    // draws no border.
    OutlinedButton(
        onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.outlinedShape, colors ?: ButtonDefaults.outlinedButtonColors(),
        border = border, content = content,
    )
}

@Composable
fun textButton(onClick: () -> Unit, modifier: Modifier?, content: @Composable RowScope.() -> Unit) {
    // Only the modifier falls back; everything else keeps TextButton's defaults.
    TextButton(onClick, modifier ?: Modifier, content = content)
}

/** ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick): each parameter whose bit is set in mask takes its default. */
@Suppress("DEPRECATION")
@Composable
fun clickableText(
    text: AnnotatedString, modifier: Modifier?, style: TextStyle?, softWrap: Boolean, overflow: Int, maxLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, onClick: (Int) -> Unit, mask: Int,
) {
    // A set bit means the caller left that argument out. For example, mask 4 sets bit 2, so style
    // falls back to TextStyle.Default even when a non-null style was passed.
    fun given(bit: Int) = mask and (1 shl bit) == 0
    // overflow is a code: only 2 gives Ellipsis, and any other value or an omitted one clips. An
    // omitted or null onTextLayout becomes a callback that does nothing.
    ClickableText(
        text,
        modifier = if (given(1) && modifier != null) modifier else Modifier,
        style = if (given(2) && style != null) style else TextStyle.Default,
        softWrap = if (given(3)) softWrap else true,
        overflow = if (given(4) && overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
        maxLines = if (given(5)) maxLines else Int.MAX_VALUE,
        onTextLayout = if (given(6) && onTextLayout != null) onTextLayout else { _ -> },
        onClick = onClick,
    )
}
