/*
 * Wraps the two ApiV2 account-parameter endpoints, both keyed by an account list id, and hands
 * back the Retrofit Response inside an RxJava Single so callers can look at the status and body
 * themselves.
 */
package com.oblera.scm.evrezo.features.account.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.account.models.AccountParametersModel
import com.oblera.scm.evrezo.features.account.models.AccountParametersResponseModel
import com.oblera.scm.evrezo.features.basket.models.GeneralResponseModel

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AccountParametersDataSource @Inject constructor(private val apiV2: ApiV2) {

    fun getParameters(accountListId: String): Single<Response<AccountParametersResponseModel>> {
        return apiV2.getAccountParameters(accountListId)
    }

    /**
     * origin is sent as the pushSubscribeFrom field of the request body.
     */
    fun modifyParameters(accountListId: String, pushSubscribe: Boolean, origin: String): Single<Response<GeneralResponseModel>> {
        return apiV2.modifyAccountParameters(accountListId, AccountParametersModel(pushSubscribe, origin))
    }
}
