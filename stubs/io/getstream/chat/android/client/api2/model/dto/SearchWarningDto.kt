/*
 * Stand-in for the chat SDK's wire forms (no registry serves the SDK): a message search's warning
 * under the server's field names, and an attachment (the stand-in sends the model itself); only what
 * the app's mapping callbacks name (app/chat/ui3/ChatScreenLambda).
 */
package io.getstream.chat.android.client.api2.model.dto

import io.getstream.chat.android.models.Attachment

data class SearchWarningDto(
    val channel_search_cids: List<String>? = null,
    val channel_search_count: Int? = null,
    val warning_code: Int = 0,
    val warning_description: String = "",
)

typealias AttachmentDto = Attachment
