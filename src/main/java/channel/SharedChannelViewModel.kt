package channel

import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.result.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The conversation's message list view model (the first commit names it only: the conversation and
 * its info screen share it through `ChannelViewModelFactory`): the chat SDK's message list loader for
 * the channel [cid] ("type:id"), with the messages the screen sends.
 */
class SharedChannelViewModel(val cid: String) : MessageListViewModel(ChatClient.instance(), cid) {

    /**
     * Sends [text] with the [attachments] picked for it (the chat uploads their files first); once the server has
     * it, it joins the list. Blank text without attachments sends nothing.
     */
    fun sendMessage(text: String, attachments: List<Attachment> = emptyList()) {
        if (text.isBlank() && attachments.isEmpty()) return
        viewModelScope.launch {
            val result = ChatClient.instance().sendMessage(channelType, channelId, Message(text = text.trim(), attachments = attachments)).await()
            if (result is Result.Success) channelState.update { it.copy(messages = it.messages + result.value) }
        }
    }
}
