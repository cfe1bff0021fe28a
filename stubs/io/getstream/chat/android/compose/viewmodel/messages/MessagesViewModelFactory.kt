/*
 * Stand-in for the chat SDK's messages view-model factory (io.getstream.chat.android.compose.viewmodel.messages;
 * the SDK's Compose UI is not served): builds a conversation's message list and composer view models for the
 * channel ("type:id") it is given. The message to scroll to is kept but not used by the stand-in's list. It is
 * open: the app's conversation factory (ChannelViewModelFactory) adds its own view models to it.
 */
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController

open class MessagesViewModelFactory(
    private val context: Context,
    protected val channelId: String,
    private val messageId: String? = null,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MessageListViewModel::class.java -> MessageListViewModel(ChatClient.instance(), channelId)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(MessageComposerController())
        else -> throw IllegalArgumentException("MessagesViewModelFactory can't create ${modelClass.simpleName}")
    } as T
}
