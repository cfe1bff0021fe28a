/*
 * A conversation as the API describes it, read through one type whichever response carries it.
 * copyItem takes a replacement for each item field plus availability and returns a
 * ConversationResult; the conversation, partner, message and real-time members are not among its
 * parameters.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult

/**
 * A conversation as the API sends it, from the inbox (`ConversationApiResult`) or on creation
 * (`CreateConversationApiResult`): the members both implement.
 */
interface ConversationResult {
    /**
     * Only this id, the item id and type, the last message date and the partner id are non-null;
     * every other member may be null.
     */
    val conversationId: String
    val itemId: String
    val itemType: String
    /**
     * The date arrives as text here, while lastMessageDate in the Conversation model is a Date.
     */
    val lastMessageDate: String
    val lastMessagePreview: String?
    val lastMessageAttachmentsCount: Int?
    val pageHash: String?
    val partnerId: String
    val partnerName: String?
    val partnerProfilePictureUrl: String?
    val subject: String?
    val unreadMessages: Int?
    val userProfilePictureUrl: String?
    val realtimeContext: RealTimeContextApiResult?
    val integrationContextApiResults: List<IntegrationContextApiResult>?
    val conversationAlertApiResults: List<ConversationAlertApiResult>?
    val isAvailable: Boolean?
    val itemPrice: String?
    val itemImage: String?
    val itemName: String?
    val itemIntegrationList: List<String>?
    val itemCategoryIds: List<String>?
    val itemCustomParameters: Map<String, String>?
    val itemOwnerId: String?
    val itemOwnerType: String?

    fun copyItem(
        itemPrice: String?,
        itemImage: String?,
        itemName: String?,
        itemIntegrationList: List<String>?,
        itemCategoryIds: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        isAvailable: Boolean?,
        itemCustomParameters: Map<String, String>?,
    ): ConversationResult
}
