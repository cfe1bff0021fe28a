/*
 * Loads a conversation's messages by item and partner instead of by conversation id, and shares
 * type 1 and the same parameters with the id-based initial request.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import aw.ResultSource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult

import g5.ApiRest

class InitialiseWithConversationInfoRequest(
  val itemType: String,
  val itemId: String,
  val partnerId: String,
  val userId: String
) : GetMessageRequest {

  override val type: Int = 1

  override val conversationId: String = ""

  private val toParameters: Map<String, String>
    get() { return mapOf<String, String>(
      "expanded" to "true",
      "reverse" to "false",
      "presenceStatus" to "true"
    )
  }

  /**
   * Goes through getMessagesByItem, so the conversationId property is not part of the call.
   */
  override fun execute(apiRest: ApiRest): ResultSource<ConversationMessagesApiResult?> {
    return apiRest.getMessagesByItem(
      userId,
      itemType,
      itemId,
      partnerId,
      toParameters
    )
  }
}
