// The Material (2) Text of an AnnotatedString that app.ui2.PermissionDialogComposables hands on to, its
// parameters plain-typed so that Java can call it with the caller's composer.
@file:JvmName("AnnotatedTextCalls")

package app.ui2

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import e1.color

/** Text(text, modifier, color, style); a packed colour of 0 (Color.Unspecified's bits are 16) is the style's. */
@Composable
fun annotatedText(text: AnnotatedString, modifier: Modifier?, color: Long, style: TextStyle?) {
    Text(
        text,
        modifier = modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else color(color),
        style = style ?: LocalTextStyle.current,
    )
}
