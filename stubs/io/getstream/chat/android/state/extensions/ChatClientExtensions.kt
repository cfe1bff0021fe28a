/*
 * Stand-in for the chat SDK's state extension watchChannelAsState (io.getstream.chat.android.state.extensions;
 * the SDK's state artifact is not served), which app.chat.sync.channelAccessCoroutine watches a conversation
 * with: the channel read through the ChatClient stand-in, then kept up with the channel's new messages the
 * client tells of, while anyone collects it. Null until the channel has loaded (or when it can't be read).
 */
package io.getstream.chat.android.state.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.models.Message
import io.getstream.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/** The channel [cid] ("type:id") as it changes; [messageLimit] is the SDK's page size, the stand-in reads all. */
fun ChatClient.watchChannelAsState(cid: String, messageLimit: Int, coroutineScope: CoroutineScope): StateFlow<ChannelState?> =
    callbackFlow<ChannelState?> {
        val channel = queryChannel(cid.substringBefore(':', "messaging"), cid.substringAfter(':')).await()
        if (channel is Result.Success) {
            val messages = MutableStateFlow(channel.value.messages)
            send(object : ChannelState {
                override val messages: StateFlow<List<Message>> = messages
            })
            val subscription = subscribe { event ->
                if (event is NewMessageEvent && event.cid == cid) {
                    messages.update { list -> if (list.any { it.id == event.message.id }) list else list + event.message }
                }
            }
            awaitClose { subscription.dispose() }
        } else {
            awaitClose { }
        }
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), null)
