package channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The conversation's message list view model (the first commit names it only: the conversation and
 * its info screen share it through `ChannelViewModelFactory`): the channel [cid] ("type:id") with its
 * messages as the chat client loads it, the connected user, and the messages the screen sends.
 */
class SharedChannelViewModel(val cid: String) : ViewModel() {

    val user: StateFlow<User?> = ChatClient.instance().clientState.user

    private val channelState = MutableStateFlow(Channel())
    val channel: StateFlow<Channel> = channelState.asStateFlow()

    private val type = cid.substringBefore(':', "messaging")
    private val id = cid.substringAfter(':')

    init {
        if (id.isNotBlank()) loadChannel()
    }

    /** Loads the channel with its messages again (a failed load keeps the last one). */
    fun loadChannel() {
        viewModelScope.launch {
            val result = ChatClient.instance().queryChannel(type, id).await()
            if (result is Result.Success) channelState.value = result.value
        }
    }

    /** Sends [text] to the channel; once the server has it, it joins the list. Blank text sends nothing. */
    fun sendMessage(text: String) {
        if (text.isBlank()) return
        viewModelScope.launch {
            val result = ChatClient.instance().sendMessage(type, id, Message(text = text.trim())).await()
            if (result is Result.Success) channelState.update { it.copy(messages = it.messages + result.value) }
        }
    }
}
