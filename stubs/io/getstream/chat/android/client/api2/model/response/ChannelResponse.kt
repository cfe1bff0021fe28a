/*
 * Stand-in for the chat SDK's network answer for one channel (no registry serves the SDK): the
 * channel the server sent with its messages; only a type the app's mapping callbacks name.
 */
package io.getstream.chat.android.client.api2.model.response

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message

data class ChannelResponse(
    val channel: Channel = Channel(),
    val messages: List<Message> = emptyList(),
)
