// Compose foundation's ClickableText with plain-typed parameters, for ClickableTexts (Java) to call
// with the caller's composer.
@file:JvmName("ClickableTextCalls")
@file:Suppress("DEPRECATION")

package app.clicktext

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick): bits 1-6 of mask take the defaults. */
@Composable
fun clickableText(
    text: AnnotatedString, modifier: Modifier?, style: TextStyle?, softWrap: Boolean, overflow: Int, maxLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, onClick: (Int) -> Unit, mask: Int,
) {
    ClickableText(
        text,
        modifier = if (mask and 2 == 0 && modifier != null) modifier else Modifier,
        style = if (mask and 4 == 0 && style != null) style else TextStyle.Default,
        softWrap = if (mask and 8 == 0) softWrap else true,
        overflow = if (mask and 16 != 0) TextOverflow.Clip else when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        },
        maxLines = if (mask and 32 == 0) maxLines else Int.MAX_VALUE,
        onTextLayout = if (mask and 64 == 0 && onTextLayout != null) onTextLayout else { _ -> },
        onClick = onClick,
    )
}
