/*
 * Holds one conversation's item details, last-message preview, unread count, real-time state and
 * list-screen flags as a mutable data class. It implements Conversation and DiffCallback so list
 * diffing can match entries by id and then decide whether a matched entry's shown content changed.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import checks.ItemTypeCheck
import diff.DiffCallback
import java.util.Date

data class ConversationModel(

    override var id: Long = 0,

    override var partnerId: Long = 0,

    override var itemId: String,

    override var itemType: String,

    override var itemPrice: String? = null,

    override var itemImage: String? = null,

    override var itemName: String? = null,

    override var itemOwnerId: String? = null,

    override var itemOwnerType: String? = null,

    override var itemIntegrationList: List<String> = emptyList(),

    override var itemCategoryIds: List<String> = emptyList(),

    override var itemCustomParameters: Map<String, String>? = emptyMap(),

    override var integrationContextList: List<IntegrationContext> = emptyList(),

    override var conversationAlertList: List<ConversationAlert> = emptyList(),

    override var conversationServerId: String? = null,

    override var header: HeaderEmbeddedModel? = null,

    override var lastMessagePreview: String? = null,

    override var lastMessageDate: Date? = null,

    var pageHash: String? = null,

    override var isAvailable: Boolean = true,

    var lastMessageAttachmentCount: Int = 0,

    override var unreadMessages: Int = 0,

    override var realTime: RealTimeEmbeddedModel? = null,

    var shouldLoadMoreConversations: Boolean = false,

    var selectedToBulkDeletion: Boolean = false,

    var initializedStatus: Int = 2,

    var messageTemplateList: List<MessageTemplate> = emptyList(),

    var trustSignals: TrustSignals? = null
) : Conversation, DiffCallback<ConversationModel> {

    /**
     * Every field not passed here keeps its default, so id is 0, initializedStatus is 2 and all
     * lists start empty.
     */
    constructor(itemId: String, itemType: String) : this(id = 0, itemId = itemId, itemType = itemType)

    /**
     * An instance built this way has null conversationServerId and blank item strings, so
     * hasBlankInfo is true for it.
     */
    constructor() : this("", "")

    /**
     * True only when all three identifiers are missing. For example, itemId "" and itemType ""
     * with conversationServerId "abc" gives false.
     */
    val hasBlankInfo: Boolean
        get() = conversationServerId.isNullOrBlank() && itemId.isBlank() && itemType.isBlank()

    /**
     * Zero or a negative count both give false.
     */
    val hasUnreadMessages: Boolean
        get() = unreadMessages >= 1

    /**
     * Identity rests on id alone, so two unsaved instances that both keep the default id 0 are
     * treated as the same item.
     */
    override fun areItemsTheSame(newItem: ConversationModel): Boolean = this.id == newItem.id

    /**
     * The conditions are joined with &&, so evaluation stops at the first false one, starting with
     * ItemTypeCheck.check. Lists and maps are compared with ==, element by element. isAvailable,
     * shouldLoadMoreConversations and selectedToBulkDeletion are not compared, so a change to only
     * those fields still returns true, unlike the data class's generated equals.
     */
    override fun areContentsTheSame(newItem: ConversationModel): Boolean =
        ItemTypeCheck.check(newItem) &&
            areItemsTheSame(newItem) &&
            this.conversationServerId == newItem.conversationServerId &&
            this.header == newItem.header &&
            this.partnerId == newItem.partnerId &&
            this.itemId == newItem.itemId &&
            this.itemType == newItem.itemType &&
            this.itemPrice == newItem.itemPrice &&
            this.itemImage == newItem.itemImage &&
            this.itemName == newItem.itemName &&
            this.itemOwnerId == newItem.itemOwnerId &&
            this.itemOwnerType == newItem.itemOwnerType &&
            this.lastMessagePreview == newItem.lastMessagePreview &&
            this.lastMessageDate == newItem.lastMessageDate &&
            this.lastMessageAttachmentCount == newItem.lastMessageAttachmentCount &&
            this.pageHash == newItem.pageHash &&
            this.isTyping() == newItem.isTyping() &&
            this.unreadMessages == newItem.unreadMessages &&
            this.realTime == newItem.realTime &&
            this.integrationContextList == newItem.integrationContextList &&
            this.itemIntegrationList == newItem.itemIntegrationList &&
            this.itemCategoryIds == newItem.itemCategoryIds &&
            this.itemCustomParameters == newItem.itemCustomParameters &&
            this.initializedStatus == newItem.initializedStatus &&
            this.messageTemplateList == newItem.messageTemplateList &&
            this.conversationAlertList == newItem.conversationAlertList &&
            this.trustSignals == newItem.trustSignals
}
