package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult

import com.google.gson.annotations.SerializedName as JsonField

class MessageApiResult(
    @JsonField("date")
    val date: String?,

    @JsonField("id")
    val id: String,

    @JsonField("outgoing")
    val isDirectionOut: Boolean?,

    @JsonField("partnerRead")
    val isPartnerRead: Boolean?,

    @JsonField("read")
    val isRead: Boolean?,

    @JsonField(value = "text")
    val text: String?,

    @JsonField("type")
    val type: String?,

    @JsonField("attachments")
    val attachments: List<AttachmentApiResult>?,

    val typeAttributes: Map<String, String>?,

    @JsonField("clientMessageId")
    val clientId: String?
) {

    val isDirectionIn: Boolean
        get() {
            // A null direction is neither in nor out. Incoming is true only when outgoing is
            // explicitly false.
            return isDirectionOut == false
        }

    fun hasAttachments(): Boolean {
        // A null list and an empty list both count as no attachments.
        return attachments != null && attachments.isNotEmpty()
    }
}
