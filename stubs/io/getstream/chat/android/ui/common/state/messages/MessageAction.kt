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

/** Send a message that failed to send again. */
data class Resend(override val message: Message) : MessageAction()

/** Quote [message] in the composer's next message. */
data class Reply(override val message: Message) : MessageAction()

/** Copy [message]'s text. */
data class Copy(override val message: Message) : MessageAction()

/** Flag [message] for moderation, with [extraData] sent along with the flag. */
data class Flag(override val message: Message, val extraData: Map<String, Any> = emptyMap()) : MessageAction()
