/*
 * Holds a conversation's ids, its item's shown data, unread count, last message, partner, alerts
 * and optional header and real-time parts. Every default method reads only these properties, so an
 * implementation only has to store them. Without real-time data, isConnected and isTyping give
 * false and jid gives null.
 */
package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext

import java.util.Date

import checks.ItemTypeCheck

/**
 * The default bodies read the instance only through its properties.
 */
interface Conversation {

    var id: Long

    var isAvailable: Boolean

    var itemType: String

    var itemId: String

    var conversationServerId: String?

    var itemIntegrationList: List<String>

    var unreadMessages: Int

    var lastMessageDate: Date?

    var lastMessagePreview: String?

    fun hasUnseenCounter(): Boolean = unreadMessages > 0

    var itemImage: String?

    var itemName: String?

    var itemPrice: String?

    var itemOwnerId: String?

    var itemOwnerType: String?

    var itemCategoryIds: List<String>

    var itemCustomParameters: Map<String, String>?

    var partnerId: Long

    var header: HeaderEmbeddedModel?

    var conversationAlertList: List<ConversationAlert>

    var realTime: RealTimeEmbeddedModel?

    var integrationContextList: List<IntegrationContext>

    /**
     * A null, empty or whitespace-only server id counts as missing.
     */
    fun hasConversationId(): Boolean = !conversationServerId.isNullOrBlank()

    /**
     * Zero or a negative id counts as no id.
     */
    fun hasId(): Boolean = id > 0L

    fun hasItemImage(): Boolean = !itemImage.isNullOrBlank()

    /**
     * isPresent only tests a string for null, so an empty jid still counts as present.
     */
    fun hasJid(): Boolean = ItemTypeCheck.isPresent(jid())

    fun hasRealTime(): Boolean = ItemTypeCheck.isPresent(realTime)

    fun isConnected(): Boolean = realTime?.isConnected == true

    fun isTyping(): Boolean = realTime?.isTyping == true

    fun jid(): String? = realTime?.jid
}
