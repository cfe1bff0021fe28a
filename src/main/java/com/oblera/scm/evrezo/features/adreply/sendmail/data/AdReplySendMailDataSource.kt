/*
 * Forwards a send-mail request to ApiV2 and returns the raw Retrofit Response, leaving status-code
 * handling to AdReplySendMailAgent.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.base.model.BaseResponseModel

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AdReplySendMailDataSource @Inject constructor (
    private val apiV2: ApiV2
) {
    fun sendMessage(message: AdReplySendMailRequestModel): Single<Response<BaseResponseModel>> {
        return apiV2.sendMessage(message)
    }
}
