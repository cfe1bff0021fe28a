/*
 * Loads a conversation's first page by id: execute calls ApiRest.getMessages with the user, the
 * conversation and parameters that carry no pageHash.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import io.reactivex.Single as ResultSource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult

import api.ApiRest

class InitialiseWithConversationIdRequest(
  override val conversationId: String,
  val userId: String
) : GetMessageRequest {

  override val type: Int = 1

  /**
   * Sends only expanded, reverse set to false and presenceStatus, so no anchor message or next
   * direction is given.
   */
  private val toParameters: Map<String, String>
    get() { return mapOf<String, String>(
      "expanded" to "true",
      "reverse" to "false",
      "presenceStatus" to "true"
    )
  }

  override fun execute(apiRest: ApiRest): ResultSource<ConversationMessagesApiResult?> {
    return apiRest.getMessages(userId, conversationId, toParameters)
  }
}
