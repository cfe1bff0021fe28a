package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.model.message.Message

import checks.ItemTypeCheck

/**
 * Status, direction and read rules stay those of Message. Only the attachment checks are specific
 * to this type.
 */
interface MessageWithAttachment : Message {

    val attachments: List<Attachment>?

    // The result rests wholly on ItemTypeCheck.isPresent applied to the attachment list.
    override fun hasAttachment(): Boolean = ItemTypeCheck.isPresent(attachments)

    // Calls the instance's hasAttachment, so an overriding implementation is respected.
    fun nonHasAttachment(): Boolean = !hasAttachment()
}
