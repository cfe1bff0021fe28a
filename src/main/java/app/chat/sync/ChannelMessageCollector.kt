/*
 * Collects channel updates in two roles, chosen by id. With id 1 it receives a ChannelState and
 * starts a nested collector with id 0 on that state's message list. With id 0 it receives message
 * lists, marks navigation Ready and sets isError when no message was sent by owner.
 */
package app.chat.sync

import app.conversation.state.ConversationNavigationState as NavigationState
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ChannelMessageCollector(
    private val viewModel: ChannelInfoViewModel,
    private val owner: String?,
    private val id: Int
) : FlowCollector<Any?> {

    // Subscribes to the message list of the emitted channel state, if there is one.
    private suspend fun collectMessages(channelState: ChannelState?) {
        if (channelState != null) {
            val messages = channelState.messages
            if (messages != null) {
                messages.collect(ChannelMessageCollector(viewModel, owner, 0))
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = value as List<Message>

                // Example: with owner "u1" and messages from "u2" and "u1", isOwner is true and
                // isError is false; an empty list makes isError true.
                val isOwner = messages.find { it.user.id == owner } != null
                viewModel.mutableState.update {
                    it.copy(
                        navigationState = NavigationState.Ready,
                        isError = !isOwner
                    )
                }
            }

            else -> {
                collectMessages(value as ChannelState?)
            }
        }
    }
}
