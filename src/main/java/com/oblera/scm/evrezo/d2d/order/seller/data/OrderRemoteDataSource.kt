/*
 * Thin wrapper passing order parameters to the ApiV2 order call.
 */
package com.oblera.scm.evrezo.d2d.order.seller.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.api.ApiV2
import io.reactivex.Single
import retrofit2.Response

internal class OrderRemoteDataSource(private val apiV2: ApiV2) {
    /**
     * The raw Response is returned so callers can inspect status codes.
     */
    fun sendOrderRequest(parameterMap: Map<String, Any>): Single<Response<BaseResponseModel?>> = apiV2.createOrder(parameterMap)
}
