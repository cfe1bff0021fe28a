/*
 * Stand-in for the chat SDK's message list item state (no registry serves the SDK): the message a
 * row shows and the user looking at it; only what the app reads.
 */
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

data class MessageItemState(
    val message: Message,
    val currentUser: User? = null,
)
