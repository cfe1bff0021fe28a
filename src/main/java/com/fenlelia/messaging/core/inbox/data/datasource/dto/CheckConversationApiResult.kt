/*
 * Gson DTO whose deleted-conversation IDs read as an empty list when the JSON field is absent or
 * null.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class CheckConversationApiResult(
    @field:SerializedName("deletedConversations") private val apiResult: List<String>? = null
) {
    val deleteConversations: List<String>
        get() = apiResult ?: emptyList()
}
