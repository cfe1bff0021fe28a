package com.fenlelia.messaging.core.attachment.data.dto

/** An attachment of a message as the API sends it; its callers only keep it in the message's list. */
class AttachmentApiResult
