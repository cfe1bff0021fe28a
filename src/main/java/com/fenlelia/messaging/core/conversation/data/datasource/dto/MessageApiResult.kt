/*
 * Holds one message as Gson reads it from the API, with every field except the id nullable, plus
 * two derived checks for direction and attachments.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult

import com.google.gson.annotations.SerializedName

class MessageApiResult(
    @SerializedName("date")
    val date: String?,

    @SerializedName("id")
    val id: String,

    @SerializedName("outgoing")
    val isDirectionOut: Boolean?,

    @SerializedName("partnerRead")
    val isPartnerRead: Boolean?,

    @SerializedName("read")
    val isRead: Boolean?,

    @SerializedName(value = "text")
    val text: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("attachments")
    val attachments: List<AttachmentApiResult>?,

    val typeAttributes: Map<String, String>?,

    @SerializedName("clientMessageId")
    val clientId: String?
) {

    /**
     * True only when outgoing is explicitly false, so a message with a null outgoing flag counts
     * as neither incoming nor outgoing.
     */
    val isDirectionIn: Boolean
        get() {
            return isDirectionOut == false
        }

    fun hasAttachments(): Boolean {
        // Both a null list and an empty list give false.
        return attachments != null && attachments.isNotEmpty()
    }
}
