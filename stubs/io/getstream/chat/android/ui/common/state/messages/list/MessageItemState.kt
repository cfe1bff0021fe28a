/*
 * Stand-in for the chat SDK's message list item state (no registry serves the SDK): the message a
 * row shows and the user looking at it; only what the app reads.
 */
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/** One row of a channel's message list: a message or a day line. */
sealed class MessageListItemState

data class MessageItemState(
    val message: Message,
    val currentUser: User? = null,
    val isMine: Boolean = false,
    val showMessageFooter: Boolean = false,
    val groupPosition: List<MessagePosition> = emptyList(),
) : MessageListItemState()

/** Where a message stands in a group of messages from one user in a row. */
enum class MessagePosition { TOP, MIDDLE, BOTTOM, NONE }

/** The day line between messages of two different days. */
data class DateSeparatorItemState(val date: java.util.Date) : MessageListItemState()

/** The message the user long-pressed, with what the user may do in its channel. */
sealed class SelectedMessageState {
    abstract val message: Message
    abstract val ownCapabilities: Set<String>
}

/** The message's options menu is open. */
data class SelectedMessageOptionsState(override val message: Message, override val ownCapabilities: Set<String>) : SelectedMessageState()

/** The message's full reactions menu is open. */
data class SelectedMessageReactionsState(override val message: Message, override val ownCapabilities: Set<String>) : SelectedMessageState()
