/*
 * Holds the response to creating a conversation, with conversation, partner, last-message and item
 * details read from JSON through Gson. The "_embedded" key is mapped onto the messages list. The
 * class fulfils the ConversationResult contract, so callers can treat it like other conversation
 * results and refresh its item details through copyItem.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.google.gson.annotations.SerializedName

/**
 * The messages list is the only field this class adds beyond what ConversationResult requires, and
 * it is non-null. The item fields default to null, and isAvailable defaults to false, when the
 * class is built from Kotlin code.
 */
data class CreateConversationApiResult(
    override val conversationId: String,
    override val itemId: String,
    override val itemType: String,
    override val lastMessageDate: String,
    override val lastMessagePreview: String?,
    override val lastMessageAttachmentsCount: Int?,
    override val pageHash: String?,
    override val partnerId: String,
    override val partnerName: String?,
    override val partnerProfilePictureUrl: String?,
    override val subject: String?,
    override val unreadMessages: Int?,
    override val userProfilePictureUrl: String?,
    override val realtimeContext: RealTimeContextApiResult?,
    @field:SerializedName("_embedded")
    val conversationMessagesApiResultList: ConversationMessagesApiResultList,
    override val integrationContextApiResults: List<IntegrationContextApiResult>? = null,
    override val conversationAlertApiResults: List<ConversationAlertApiResult>? = null,
    override val isAvailable: Boolean? = false,
    override val itemPrice: String? = null,
    override val itemImage: String? = null,
    override val itemName: String? = null,
    override val itemIntegrationList: List<String>? = null,
    override val itemCategoryIds: List<String>? = null,
    override val itemCustomParameters: Map<String, String>? = null,
    override val itemOwnerId: String? = null,
    override val itemOwnerType: String? = null
) : ConversationResult {
    /**
     * Returns a new instance through the data-class copy and leaves the original unchanged. Only
     * availability and the eight item fields change, while conversation, partner, message,
     * integration and alert data carry over. Each argument replaces its field outright, so passing
     * itemName = null clears an existing name.
     */
    override fun copyItem(
        itemPrice: String?,
        itemImage: String?,
        itemName: String?,
        itemIntegrationList: List<String>?,
        itemCategoryIds: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        isAvailable: Boolean?,
        itemCustomParameters: Map<String, String>?
    ) = copy(
        isAvailable = isAvailable,
        itemPrice = itemPrice,
        itemImage = itemImage,
        itemName = itemName,
        itemIntegrationList = itemIntegrationList,
        itemCategoryIds = itemCategoryIds,
        itemCustomParameters = itemCustomParameters,
        itemOwnerId = itemOwnerId,
        itemOwnerType = itemOwnerType
    )
}
