/*
 * Bundles a conversation with its partner and optional integration info for list diffing. Both
 * diff checks delegate only to conversationModel, so a change in partnerModel or integrationInfo
 * alone is not reported as a different item or changed content.
 */
package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo
import diff.DiffCallback

data class ConversationPartnerAndIntegrationInfoModel(
    val conversationModel: ConversationModel,
    val partnerModel: PartnerModel,
    val integrationInfo: IntegrationInfo? = null,
) : DiffCallback<ConversationPartnerAndIntegrationInfoModel> {
    override fun areItemsTheSame(newItem: ConversationPartnerAndIntegrationInfoModel): Boolean =
        conversationModel.areItemsTheSame(newItem.conversationModel)

    override fun areContentsTheSame(newItem: ConversationPartnerAndIntegrationInfoModel): Boolean =
        conversationModel.areContentsTheSame(newItem.conversationModel)
}
