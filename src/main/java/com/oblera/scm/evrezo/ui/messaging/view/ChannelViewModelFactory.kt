package com.oblera.scm.evrezo.ui.messaging.view

import android.app.Activity
import androidx.lifecycle.ViewModel
import channel.SharedChannelViewModel
import channel.viewmodel.ChannelViewModel
import chat.AttachmentStorage
import chat.model.ConversationInfo
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The conversation screens' view model factory (the first commit names it only): the chat SDK's messages
 * factory for the channel the activity's intent names (the conversation's "intent_key_channel_id", or the
 * info screen's conversation), with the app's message list ([SharedChannelViewModel]) and attachment picker.
 */
class ChannelViewModelFactory(activity: Activity) : MessagesViewModelFactory(activity, channelIdOf(activity)) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SharedChannelViewModel::class.java -> SharedChannelViewModel(channelId) as T
        ChannelViewModel::class.java -> ChannelViewModel(AttachmentStorage(), MutableStateFlow(null)) as T
        else -> super.create(modelClass)
    }
}

private fun channelIdOf(activity: Activity): String =
    activity.intent?.getStringExtra("intent_key_channel_id")
        ?: activity.intent?.getParcelableExtra<ConversationInfo>("intent_key_conversation_info")?.channelId
        ?: ""
