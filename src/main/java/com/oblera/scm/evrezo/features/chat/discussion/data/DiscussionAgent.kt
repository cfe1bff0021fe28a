/*
 * Turns raw Retrofit responses from DiscussionDataSource into sealed state objects. getView
 * reports success only for a 200 response that has a body, and otherwise gives a failure holding
 * the HTTP message. sendReply reads the error body as a DiscussionError to detect that phone
 * validation is required or to get a server message. getMedia never runs a request and only reads
 * its URL.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.oblera.scm.evrezo.model.DiscussionError
import io.reactivex.Single
import javax.inject.Inject

class DiscussionAgent @Inject
constructor(private val dataSource: DiscussionDataSource) {

    fun getView(adId: String): Single<AdViewState> {
        return dataSource.getView(adId).map { viewResponse ->
            val viewBody = viewResponse.body()
            when {
                viewResponse.code() == 200 && viewResponse.isSuccessful && viewBody != null -> SuccessfulAdViewState(viewResponse = viewBody)
                else -> FailedAdViewState(message = viewResponse.message())
            }
        }
    }

    fun sendReply(parameters: Map<String, Any>): Single<SendReplyState> {
        return dataSource.sendReply(parameters).map { response ->
            val replyResponse = response.body()
            when {
                response.isSuccessful && replyResponse != null -> SuccessfulReplyState(response = replyResponse)
                else -> {
                    val gson = Gson()
                    // A malformed error body is treated like a missing one, so the HTTP status
                    // message is used instead.
                    val errorResponse = try {
                        response.errorBody()?.charStream()?.let { gson.fromJson(it, DiscussionError::class.java) }
                    } catch (e: JsonParseException) {
                        null
                    }
                    when {
                        errorResponse?.errorLabel == "ERROR_SENDER_PHONE_NUMBER_NOT_VALIDATED" -> PhoneValidationRequiredState()
                        // A null or empty server message falls back to the HTTP status message.
                        errorResponse?.errorMessage.isNullOrEmpty() -> FailedReplyState(message = response.message())
                        else -> FailedReplyState(message = errorResponse?.errorMessage)
                    }
                }
            }
        }
    }

    fun getMedia(parameters: Map<String, Any>): String {
        return dataSource.getMedia(parameters).request().url.toString()
    }

}
