package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

/** The messages of a conversation's page, under the API's "_embedded" key (as `ConversationApiResultList` holds the inbox's). */
class ConversationMessagesApiResultList(
    // Inferred from its callers: the list's key (no file names it).
    @SerializedName("messages")
    val messages: List<MessageApiResult> = emptyList(),
)
