/*
 * Stand-in for the chat SDK's message option (io.getstream.chat.android.compose.state.messageoptions;
 * the SDK's Compose UI is not served): one row of a message's menu.
 */
package io.getstream.chat.android.compose.state.messageoptions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import io.getstream.chat.android.ui.common.state.messages.MessageAction

data class MessageOptionItemState(
    val title: Int,
    val iconPainter: Painter,
    val action: MessageAction,
    val titleColor: Color,
    val iconColor: Color,
)
