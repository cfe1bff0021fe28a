/*
 * Request body that marks a message read, with read defaulting to true.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class ReadMessage(
    @SerializedName("read")
    val read: Boolean = true
)
