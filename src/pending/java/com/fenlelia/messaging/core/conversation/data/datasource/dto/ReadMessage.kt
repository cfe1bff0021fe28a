package com.fenlelia.messaging.core.conversation.data.datasource.dto

import nh.JsonField

/**
 * Body that marks a message as read. Read defaults to true.
 */
data class ReadMessage(
    @JsonField("read")
    val read: Boolean = true
)
