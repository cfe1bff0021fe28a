/*
 * Fetches messages before the oldest known one: execute calls ApiRest.getMessages with the user,
 * the conversation and a pageHash of oldestMessageId, then returns the Single it got.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import io.reactivex.Single as ResultSource

import logging.ErrorReporter
import logging.LogHolder

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult

import api.ApiRest

import java.util.Objects

class GetPreviousMessageRequest(
  val userId: String,
  override val conversationId: String,
  val oldestMessageId: String
) : GetMessageRequest {
  override val type: Int = 2
  /**
   * Uses the same keys as the new-messages request, but next and reverse are false, and the getter
   * builds a new map each time it is read.
   */
  private val toParameters: Map<String, String>
    get() { val params = mapOf(
      "pageHash" to oldestMessageId,
      "next" to "false",
      "reverse" to "false",
      "expanded" to "true",
      "presenceStatus" to "true"
    )

    return params
  }

  override fun execute(apiRest: ApiRest): ResultSource<ConversationMessagesApiResult?> {
    val apiResultObservable = apiRest.getMessages(userId, conversationId, toParameters)
    LogHolder.instance.tag("MESSAGING_TAG")
    conversationId
    Objects.toString(toParameters)
    ErrorReporter.report()
    return apiResultObservable
  }
}
