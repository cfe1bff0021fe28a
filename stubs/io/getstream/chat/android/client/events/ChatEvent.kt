/*
 * Stand-in for the chat SDK's events (io.getstream.chat.android.client.events; no registry serves the
 * SDK): the socket events that carry a message, with only the members the app's files read (the
 * channel's cid and the message). The stand-in client has no socket: it delivers message.new for the
 * messages it sends and those of others it polls for.
 */
package io.getstream.chat.android.client.events

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

sealed class ChatEvent {
    abstract val type: String
}

data class NewMessageEvent(
    override val type: String,
    val cid: String,
    val message: Message,
    /** Who sent the message; the channel's type and id are the two halves of [cid]. */
    val user: User = message.user,
    val channelType: String = cid.substringBefore(':'),
    val channelId: String = cid.substringAfter(':'),
) : ChatEvent()

data class MessageDeletedEvent(override val type: String, val cid: String, val message: Message) : ChatEvent()

data class MessageUpdatedEvent(override val type: String, val cid: String, val message: Message) : ChatEvent()

data class ReactionNewEvent(override val type: String, val cid: String, val message: Message) : ChatEvent()

data class ReactionUpdateEvent(override val type: String, val cid: String, val message: Message) : ChatEvent()

data class ReactionDeletedEvent(override val type: String, val cid: String, val message: Message) : ChatEvent()

data class ChannelUpdatedEvent(override val type: String, val cid: String, val message: Message?) : ChatEvent()

data class ChannelUpdatedByUserEvent(override val type: String, val cid: String, val message: Message?) : ChatEvent()

data class ChannelTruncatedEvent(override val type: String, val cid: String, val message: Message?) : ChatEvent()

data class NotificationMessageNewEvent(override val type: String, val cid: String, val message: Message) : ChatEvent()
