package com.fenlelia.messaging.core.conversation.data.model

/** An alert shown over a conversation; its callers only keep it in the conversation's list. */
class ConversationAlert
