/*
 * Stand-in for the chat SDK's message composables (its Compose UI is not served), under the names
 * the app's chat helpers (app.chat.ui6.ChatUiHelpers) call them: a message's attachment list, the
 * bubble around a message, the quoted message and the avatar's online dot.
 */
package app.chat.messages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.LocalOtherMessageTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

object MessageActions {
    /** One line per attachment: its name, or its link when it has none. */
    @Composable
    fun AttachmentList(message: Message, onItemAnimated: (Int) -> Unit, onLongItemClick: Any?, onPreviewResult: Any?) {
        Column {
            message.attachments.forEach { Text(it.name ?: it.imageUrl ?: it.assetUrl.orEmpty()) }
        }
    }

    @Composable
    fun Bubble(color: Color, shape: Shape, modifier: Modifier, border: BorderStroke?, content: @Composable () -> Unit) {
        Surface(modifier = modifier, shape = shape, color = color, border = border) { content() }
    }

    /** The message this one replies to, shown above it; nothing when it replies to none. */
    @Composable
    fun quotedMessage(message: Message, currentUser: User?, modifier: Modifier?, replyMessage: Message?, flags: Int) {
        val quoted = message.replyTo ?: return
        val theme = LocalOtherMessageTheme.current
        Text(
            quoted.text,
            modifier = (modifier ?: Modifier).background(theme.quotedBackgroundColor).padding(4.dp),
            style = theme.quotedTextStyle,
        )
    }

    /** The green dot of a user who is online. */
    @Composable
    fun invokeOnline(modifier: Modifier) {
        Box(modifier.size(12.dp).background(Color(0xFF20A050), CircleShape))
    }
}
