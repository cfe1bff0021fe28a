/*
 * Stand-in for the chat SDK's channel state (io.getstream.chat.android.client.channel.state.ChannelState;
 * the SDK's state artifact is not served): a watched channel's messages as they change, the one member
 * app.chat.sync.ChannelMessageCollector reads. watchChannelAsState (state/extensions) makes it.
 */
package io.getstream.chat.android.client.channel.state

import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.StateFlow

interface ChannelState {
    /** The channel's messages, the oldest first. */
    val messages: StateFlow<List<Message>>
}
