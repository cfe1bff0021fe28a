/*
 * Describes a request for a conversation's messages: execute runs it through the given ApiRest and
 * emits one result that may be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import io.reactivex.Single

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult

import api.ApiRest

interface GetMessageRequest {
    val conversationId: String

    val type: Int

    fun execute(
        apiRest: ApiRest
    ): Single<ConversationMessagesApiResult?>
}
