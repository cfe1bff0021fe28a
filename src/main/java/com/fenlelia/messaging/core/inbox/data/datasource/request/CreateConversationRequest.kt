/*
 * Holds the body for creating a conversation: item, partner, optional subject and first message,
 * plus a transfer policy that is always built with false.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

/**
 * Http request body for creating a conversation
 */
internal class CreateConversationRequest(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val subject: String?,
    val message: CreateConversationMessageApiRequest
) {
    @Suppress("unused")
    val transferPolicy: CreateConversationTransferPolicyRequest =
        CreateConversationTransferPolicyRequest.create(false)
}
