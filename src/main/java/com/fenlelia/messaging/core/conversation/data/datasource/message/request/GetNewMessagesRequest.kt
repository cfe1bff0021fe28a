/*
 * Fetches messages after a known message: execute passes the user, the conversation and parameters
 * keyed on lastMessageId to ApiRest.getMessages, and returns its Single unchanged.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import io.reactivex.Single as ResultSource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult

import api.ApiRest

class GetNewMessagesRequest(
  override val conversationId: String,
  val lastMessageId: String,
  val userId: String
) : GetMessageRequest {

  override val type: Int = 3

  /**
   * The getter builds a new map on each read, with next and reverse both true, unlike the
   * previous-page request.
   */
  private val parameters: Map<String, String>
    get() { return mapOf<String, String>(
      "pageHash" to lastMessageId,
      "next" to "true",
      "reverse" to "true",
      "expanded" to "true",
      "presenceStatus" to "true"
    )
  }

  override fun execute(apiRest: ApiRest): ResultSource<ConversationMessagesApiResult?> {
    return apiRest.getMessages(userId, conversationId, parameters)
  }
}
