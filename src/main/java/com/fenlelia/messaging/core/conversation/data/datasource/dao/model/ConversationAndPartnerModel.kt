/*
 * Pairs a conversation with its partner for list diffing; both checks compare only the
 * conversation models, so a change in the partner alone is not seen as a change.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import diff.DiffCallback

public data class ConversationAndPartnerModel(
    val conversationModel: ConversationModel,
    val partnerModel: PartnerModel,
) : DiffCallback<ConversationAndPartnerModel> {

    override fun areContentsTheSame(newItem: ConversationAndPartnerModel): Boolean =
        newItem.conversationModel.areContentsTheSame(conversationModel)

    override fun areItemsTheSame(newItem: ConversationAndPartnerModel): Boolean =
        newItem.conversationModel.areItemsTheSame(conversationModel)
}
