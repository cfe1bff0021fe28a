/*
 * Pairs an attachment's path with its content type for an API request.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

data class MessageAttachmentApiRequest(
  val path: String,
  val contentType: String
)
