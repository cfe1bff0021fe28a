/*
 * Thin wrapper that returns ApiTemplate calls unchanged for DiscussionAgent to interpret.
 * sendReply and getView return Single streams, while getMedia returns a Call that has not been
 * executed.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

import com.oblera.scm.evrezo.api.ApiTemplate
import com.oblera.scm.evrezo.model.SendReplyResponseModel
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response

class DiscussionDataSource @Inject
constructor(private val apiTemplate: ApiTemplate) {

    fun sendReply(parameters: Map<String, Any>): Single<Response<SendReplyResponseModel>> {
        return apiTemplate.sendDiscussionReply(parameters)
    }

    fun getView(adId: String): Single<Response<ViewApiResponseModel>> {
        return apiTemplate.getView(adId)
    }

    // DiscussionAgent only reads this Call's request URL.
    fun getMedia(parameters: Map<String, Any>): Call<Any> {
        return apiTemplate.getMedia(parameters)
    }
}
