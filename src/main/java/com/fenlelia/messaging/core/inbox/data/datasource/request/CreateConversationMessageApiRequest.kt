/*
 * Builds the message part of a create-conversation request and normalizes its optional fields
 * before they are sent.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.MessageAttachmentApiRequest

/**
 * Represents the message data that is sent to the api when initiating a conversation.
 */
class CreateConversationMessageApiRequest(
    val type: String,
    val clientMessageId: String,
    val text: String? = null,
    typeAttributes: Map<String, String>? = null,
    attachmentModels: List<AttachmentModel>? = null
) {
    val typeAttributes: Map<String, String>?
    val attachments: List<MessageAttachmentApiRequest>?

    init {
        // An empty map becomes null, so an empty map and a missing one are sent the same way.
        this.typeAttributes = if (typeAttributes.isNullOrEmpty()) null else typeAttributes
        // Attachments missing a remote path or a content type are dropped, which keeps the !!
        // below from failing. A null list stays null, but a list whose entries are all dropped
        // becomes empty rather than null.
        this.attachments = attachmentModels
            ?.filter { !it.remotePath.isNullOrEmpty() && !it.contentType.isNullOrEmpty() }
            ?.map { MessageAttachmentApiRequest(it.remotePath!!, it.contentType!!) }
    }
}
