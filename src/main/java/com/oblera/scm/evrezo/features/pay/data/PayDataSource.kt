/*
 * A thin pass-through to ApiV2. Each method forwards its argument unchanged and returns the API's
 * Single of the raw Retrofit response, leaving status and body checks to PayAgent.
 */
package com.oblera.scm.evrezo.features.pay.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.basket.models.CardResponseModel
import com.oblera.scm.evrezo.features.basket.models.GeneralResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class PayDataSource @Inject constructor(private val apiV2: ApiV2) {
    fun payByCard(body: Map<String, Any?>): Single<Response<CardResponseModel>> {
        return apiV2.payByCard(body)
    }

    fun payByVoucher(voucherCodes: String?): Single<Response<GeneralResponseModel>> {
        return apiV2.payByVoucher(voucherCodes)
    }
}
