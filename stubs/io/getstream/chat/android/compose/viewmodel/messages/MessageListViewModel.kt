/*
 * Stand-in for the chat SDK's message list view model (io.getstream.chat.android.compose.viewmodel.messages;
 * the SDK's Compose UI is not served): the channel of a conversation with its messages, loaded through the
 * ChatClient stand-in and kept up with the channel's new messages, and the connected user, with only the members the app's screens read. It is open: the
 * app's conversation view model (channel.SharedChannelViewModel) is this loader with the sending added.
 */
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageReactionsState
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageState
import io.getstream.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class MessageListViewModel(private val client: ChatClient, private val cid: String) : ViewModel() {

    protected val channelState = MutableStateFlow(Channel())

    // The app's channel ids are full ("type:id"); one without a type is read as the SDK's default type.
    protected val channelType = cid.substringBefore(':', "messaging")
    protected val channelId = cid.substringAfter(':')

    /** The conversation's channel with its messages; an empty channel until it has loaded. */
    val channel: StateFlow<Channel> = channelState.asStateFlow()

    /** The connected user. */
    val user: StateFlow<User?> = client.clientState.user

    /** Another user's new message in this channel joins the list (the screen adds what it sends itself). */
    private val newMessages = client.subscribe { event ->
        if (event is NewMessageEvent && event.cid == "$channelType:$channelId" && event.user.id != client.clientState.user.value?.id) {
            channelState.update { channel -> if (channel.messages.any { it.id == event.message.id }) channel else channel.copy(messages = channel.messages + event.message) }
        }
    }

    init {
        if (channelId.isNotBlank()) loadChannel()
    }

    override fun onCleared() = newMessages.dispose()

    /** Reads the channel again; a failed read keeps what is shown. */
    fun loadChannel() {
        viewModelScope.launch {
            val result = client.queryChannel(channelType, channelId).await()
            if (result is Result.Success) channelState.value = result.value
        }
    }

    /** The long-pressed message whose menu is open, or null. */
    val selectedMessageState = MutableStateFlow<SelectedMessageState?>(null)

    /** The message whose thread is open, or null for the channel's main list. */
    val threadMessage = MutableStateFlow<Message?>(null)

    fun openThread(message: Message) {
        threadMessage.value = message
    }

    /** Opens the full reactions menu for [message], with the capabilities of the open selection. */
    fun selectExtendedReactions(message: Message) {
        selectedMessageState.value = SelectedMessageReactionsState(message, selectedMessageState.value?.ownCapabilities.orEmpty())
    }

    fun dismissSelectedMessage() {
        selectedMessageState.value = null
    }

    /** A picked menu action closes the menu; the composer takes the actions that change the next message. */
    fun performMessageAction(action: MessageAction) {
        dismissSelectedMessage()
    }
}
