/*
 * Stand-in for the chat SDK's network answers about messages (no registry serves the SDK): what the
 * server sent, in the stand-in's wire form (the models themselves, as ChannelResponse holds them);
 * only the types the app's mapping callbacks name (app/chat/ui3/ChatScreenLambda).
 */
package io.getstream.chat.android.client.api2.model.response

import io.getstream.chat.android.client.api2.model.dto.SearchWarningDto
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Mute
import io.getstream.chat.android.models.Poll

data class MessageResponse(val message: Message)

data class MessagesResponse(val messages: List<Message> = emptyList())

data class MuteUserResponse(val mute: Mute)

data class PollResponse(val poll: Poll)

data class SearchMessagesResponse(
    val results: List<MessageResponse> = emptyList(),
    val next: String? = null,
    val previous: String? = null,
    val resultsWarning: SearchWarningDto? = null,
)
