package com.oblera.scm.evrezo.ui.messaging.view

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import channel.SharedChannelViewModel
import channel.viewmodel.ChannelViewModel
import chat.AttachmentStorage
import chat.model.ConversationInfo
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The conversation screens' view model factory (the first commit names it only): the message list
 * ([SharedChannelViewModel]), the composer and the attachment picker of the channel the activity's
 * intent names (the conversation's "intent_key_channel_id", or the info screen's conversation).
 */
class ChannelViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {

    private val channelId: String
        get() = activity.intent?.getStringExtra("intent_key_channel_id")
            ?: activity.intent?.getParcelableExtra<ConversationInfo>("intent_key_conversation_info")?.channelId
            ?: ""

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SharedChannelViewModel::class.java -> SharedChannelViewModel(channelId)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(MessageComposerController())
        ChannelViewModel::class.java -> ChannelViewModel(AttachmentStorage(), MutableStateFlow(null))
        else -> throw IllegalArgumentException("Unknown view model " + modelClass.name)
    } as T
}
