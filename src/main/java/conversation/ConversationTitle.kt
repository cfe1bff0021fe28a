@file:JvmName("ConversationTitle")

package conversation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import f20.LocalThemeColors
import f20.LocalTypography

/** A conversation's title on one line (the first commit calls it by this name and lacks it). */
@Composable
fun show(text: String) {
    Text(text, style = LocalTypography.current.titleStyle, color = LocalThemeColors.current.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
