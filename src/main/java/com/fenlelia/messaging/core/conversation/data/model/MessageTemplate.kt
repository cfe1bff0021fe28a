package com.fenlelia.messaging.core.conversation.data.model

/** A ready-made message offered in a conversation; its callers only keep it in the conversation's list. */
class MessageTemplate
