package com.fenlelia.messaging.core.conversation.data.datasource.dto

/** An alert of a conversation as the API sends it; its callers only keep it in the conversation's list. */
class ConversationAlertApiResult
