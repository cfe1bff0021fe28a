/*
 * Adapts a call made with primitive and nullable arguments to Material's Text on an
 * AnnotatedString. Each raw value becomes the type Text expects, and then Text is called once.
 */
package material

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import e1.textUnit

/**
 * Material's Text on an AnnotatedString under the made-up name app.interop.MiscHelpers calls it by:
 * colour and text units packed as Longs (0 = unspecified), the overflow by its number (1 clip,
 * 2 ellipsis, 3 visible).
 */
object Texts {
    /**
     * Out-of-range values are normalised rather than passed on. A maxLines of 0 or below becomes
     * Int.MAX_VALUE, so there is no line limit. A minLines below 1 is raised to 1. Any overflow
     * number other than 2 or 3, including 0, falls to Clip. A null inlineContent becomes an empty
     * map, and a null onTextLayout becomes a no-op lambda. For example, maxLines 0, minLines 0 and
     * overflow 7 reach Text as unlimited lines, one minimum line and Clip.
     */
    @Composable
    @JvmStatic
    fun text(
        text: AnnotatedString, modifier: Modifier, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle,
    ) = Text(
        text, modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = textUnit(fontSize),
        letterSpacing = textUnit(letterSpacing),
        lineHeight = textUnit(lineHeight),
        overflow = when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
        softWrap = softWrap,
        maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
        minLines = minLines.coerceAtLeast(1),
        inlineContent = inlineContent ?: emptyMap(),
        onTextLayout = onTextLayout ?: {},
        style = style,
    )
}
