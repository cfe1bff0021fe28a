/*
 * Wraps data-source calls in Rx Singles and turns HTTP responses into values or errors. Delete and
 * reasons requests emit the body only on a successful 200; otherwise the Single fails with an
 * IllegalStateException whose message comes from the parsed error body or the HTTP status message.
 * Inserted-ad loading maps the response to a state object instead of throwing.
 */
package com.oblera.scm.evrezo.myads.detail.agent

import com.google.gson.Gson
import com.oblera.scm.evrezo.model.DeleteAdModel
import com.oblera.scm.evrezo.model.DeleteReasonsResponse
import com.oblera.scm.evrezo.myads.data.MyAdsDataSource
import com.oblera.scm.evrezo.myads.detail.DeleteAdResponse

import io.reactivex.Single

import javax.inject.Inject

class MyAdDetailAgent @Inject constructor(private val dataSource: MyAdsDataSource) {
    fun deleteAd(adId: Long, version: Int): Single<DeleteAdModel> = dataSource.deleteAd(adId, version)
        .map { response ->
            if (response.isSuccessful && response.code() == 200) response.body()!!
            else if (response.errorBody() == null) throw IllegalStateException(response.message())
            else {
                // string() consumes the error body, so it is read once here; the first error's
                // message is used, or an empty string when the list is null or empty.
                val errors = Gson().fromJson(response.errorBody()!!.string(), DeleteAdResponse::class.java).errors
                throw IllegalStateException(errors?.firstOrNull()?.message.orEmpty())
            }
        }

    fun deleteReasons(): Single<DeleteReasonsResponse> = dataSource.deleteReasons()
        .map { response ->
            if (response.isSuccessful && response.code() == 200) response.body()!!
            else if (response.errorBody() == null) throw IllegalStateException(response.message())
            else {
                // Same error-body parsing as deleteAd, using the DeleteAdResponse shape.
                val errors = Gson().fromJson(response.errorBody()!!.string(), DeleteAdResponse::class.java).errors
                throw IllegalStateException(errors?.firstOrNull()?.message.orEmpty())
            }
        }

    fun getInsertedAd(
        adId: String?,
        token: String?
    ): Single<GetInsertedAdState> = dataSource.getInsertedAd(adId, token)
        .map {
            val model = it.body()
            when {
                // A null body, as Retrofit gives for non-2xx replies, yields a failure without a
                // message.
                model == null -> FailedGetInsertedAdState()
                // Even with a body, the result is a failure carrying the model's errorMessage
                // unless isAccountLoginOk returns true.
                model.isAccountLoginOk() -> SuccessfulGetInsertedAdState(model)
                else -> FailedGetInsertedAdState(model.errorMessage)
            }
        }
}
