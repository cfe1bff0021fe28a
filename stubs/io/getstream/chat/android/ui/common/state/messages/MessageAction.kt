/*
 * Stand-in for the chat SDK's message actions (io.getstream.chat.android.ui.common.state.messages;
 * not served): what the user picked in a message's menu, with only the kind the app's files build.
 */
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction

sealed class MessageAction {
    abstract val message: Message
}

/** A reaction added to [message]. */
data class React(val reaction: Reaction, override val message: Message) : MessageAction()
