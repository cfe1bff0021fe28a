package com.fenlelia.messaging.core.conversation.data.datasource.dto

/** The messages of a conversation under the API's "_embedded" key; its callers only hand it on. */
class ConversationMessagesApiResultList
