/*
 * Turns a conversation form into the positional arguments of the v1 API call and passes the token
 * through unchanged.
 */
package com.oblera.scm.evrezo.features.sendmail

import com.oblera.scm.evrezo.api.ApiV1

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class RemoteConversationDataSource @Inject constructor(private val apiV1: ApiV1) {

    fun startConversation(
        accountToken: String,
        model: ConversationForm
    ): Single<Response<SendMessageResponse>> {
        // Media ids go out as one comma-joined string, so [a, b] becomes "a,b", and as null when
        // absent.
        return apiV1.startConversation(accountToken,
            model.listId.toInt(),
            model.name,
            model.phone,
            model.body,
            model.mediaIds?.joinToString(",")
        )
    }
}
