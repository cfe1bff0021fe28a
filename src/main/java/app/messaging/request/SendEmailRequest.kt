/*
 * Bundles a list id, name, body and phone strings, a copy flag and a MessageType.
 */
package app.messaging.request

import messaging.MessageType

data class SendEmailRequest(
    val listId: Long,
    val name: String,
    val body: String,
    val phone: String,
    val emailCopy: Boolean,
    val messageType: MessageType
)
