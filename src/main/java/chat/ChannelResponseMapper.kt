package chat

import io.getstream.chat.android.client.api2.model.response.ChannelResponse
import io.getstream.chat.android.models.Channel

/** Turns the chat server's answer for a channel into the channel model (BoundReferenceInvoker kind 6). */
fun interface ChannelResponseMapper {
    fun toChannel(response: ChannelResponse): Channel
}
