/*
 * Stand-in for the chat SDK's theme locals the avatar reads (its Compose UI is not served), under the
 * name the app's chat helpers (app.chat.ui6.ChatUiHelpers) give them: the avatar's shape and the
 * renderer that draws a user's picture, or the initials where there is none.
 */
package app.chat.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpOffset
import coil3.compose.AsyncImage

object ChatLocals {
    class Shapes(val avatar: Shape)

    class AvatarRenderer {
        @Composable
        fun avatar(
            modifier: Modifier,
            imageUrl: String,
            initials: String,
            shape: Shape,
            textStyle: TextStyle,
            contentDescription: String?,
            initialsOffset: DpOffset,
            onClick: (() -> Unit)?,
        ) {
            if (imageUrl.isNotEmpty()) {
                AsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier.clip(shape))
            } else {
                Box(modifier.clip(shape).background(Color(0xFF9AA3AE)), contentAlignment = Alignment.Center) {
                    Text(initials, modifier = Modifier.offset(initialsOffset.x, initialsOffset.y), style = textStyle, color = Color.White)
                }
            }
        }
    }

    val LocalShapes = staticCompositionLocalOf { Shapes(CircleShape) }
    val LocalAvatarRenderer = staticCompositionLocalOf { AvatarRenderer() }
}
