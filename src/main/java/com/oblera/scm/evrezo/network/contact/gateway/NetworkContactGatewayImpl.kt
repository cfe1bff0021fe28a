/*
 * Implements MessagingService by sending contact requests over two APIs: e-mail goes through apiV2
 * and conversation starts through apiMessaging. Each call maps its input to a network model,
 * awaits the response, and returns either a shared success instance or a failure holding the
 * message the error converter pulls from the error body.
 */
package com.oblera.scm.evrezo.network.contact.gateway

import app.forms.ErrorBodyConverter
import app.messaging.request.SendEmailRequest
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.contact.model.NetworkSendEmailRequest
import com.oblera.scm.evrezo.network.contact.model.NetworkStartConversationRequest
import messaging.api.MessagingService
import result.ConversationFailure
import result.EmptyContext
import result.EmptyTag
import result.Failure
import result.SendEmailResult
import result.StartConversationResult

class NetworkContactGatewayImpl(
    private val apiV2: ApiV2,
    private val apiMessaging: ApiMessaging,
    private val errorResponseConverter: ErrorBodyConverter,
) : MessagingService {

    /**
     * Copies fields one to one, except messageType, which is reduced to its value; terms keeps its
     * default.
     */
    private fun SendEmailRequest.toNetworkRequest(): NetworkSendEmailRequest {
        return NetworkSendEmailRequest(
            listId = listId,
            name = name,
            body = body,
            phone = phone,
            emailCopy = emailCopy,
            messageType = messageType.value
        )
    }

    override suspend fun sendEmail(request: SendEmailRequest): SendEmailResult {
        val response = apiV2.sendEmail(request.toNetworkRequest())

        return if (response.isSuccessful) {
           EmptyContext.instance
        } else {
            // Any unsuccessful response becomes a Failure: the injected converter parses the error
            // body, then the static extractErrorMessage takes its text.
            Failure(
                ErrorBodyConverter.extractErrorMessage(errorResponseConverter.parseErrorBody(response))
            )
        }
    }

    override suspend fun startConversation(listId: Long, message: String): StartConversationResult {
        // The API takes the list id as text, so a listId of 42 is sent as "42".
        val networkStartConversationRequest = NetworkStartConversationRequest(
            listId = listId.toString(),
            message = message
        )

        val response = apiMessaging.startConversation(networkStartConversationRequest)

        return if (response.isSuccessful) {
            EmptyTag.instance
        } else {
            ConversationFailure(
                ErrorBodyConverter.extractErrorMessage(errorResponseConverter.parseErrorBody(response))
            )
        }
    }
}
