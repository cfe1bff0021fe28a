package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

/**
 * The other side of a conversation, stored in the `partners` table; `ConversationModel.partnerId`
 * points at its id. Its callers read no other field.
 */
data class PartnerModel(var id: Long = 0)
