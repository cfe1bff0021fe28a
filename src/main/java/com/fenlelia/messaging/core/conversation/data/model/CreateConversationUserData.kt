package com.fenlelia.messaging.core.conversation.data.model

/** The user's own data sent when a conversation is created (written from `UserModel`, which copies it). */
data class CreateConversationUserData(
    val name: String?,
    val receiveEmail: Boolean?,
    val profileUrl: String?,
)
