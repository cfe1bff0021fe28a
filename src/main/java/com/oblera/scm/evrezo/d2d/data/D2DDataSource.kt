package com.oblera.scm.evrezo.d2d.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.d2d.data.models.D2DCheckResponseModel
import com.oblera.scm.evrezo.d2d.data.models.D2DHashCheckResponseModel
import com.oblera.scm.evrezo.d2d.data.models.DeliveryInfoResponseModel
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DOrdersResponseModel
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DRequestsResponseModel
import com.oblera.scm.evrezo.api.ApiV2
import retrofit2.Response as HttpResponse
import io.reactivex.Single as AsyncSource

/**
 * Pass-through to ApiV2 that returns raw HttpResponse, so D2DAgent decides success from the status
 * code.
 */
class D2DDataSource(private val apiV2: ApiV2) {

    fun d2dCheck(id: Long): AsyncSource<HttpResponse<D2DCheckResponseModel>> {
        return apiV2.d2dCheck(id)
    }

    fun getDeliveryInfo(id: Long): AsyncSource<DeliveryInfoResponseModel> {
        return apiV2.getDeliveryInfo(id)
    }

    fun checkUser(hash: String): AsyncSource<HttpResponse<D2DHashCheckResponseModel>> {
        return apiV2.checkUser(hash)
    }

    fun sendBuyerD2DRequest(parameters: Map<String, Any>): AsyncSource<HttpResponse<BaseResponseModel>> {
        return apiV2.sendBuyerD2DRequest(parameters)
    }

    /**
     * The value comes from D2DAgent as 1 (disabled) or 0.
     */
    fun updateBuyerD2DDisabledParameter(isDisableFlag: Int): AsyncSource<HttpResponse<BaseResponseModel>> {
        return apiV2.updateBuyerD2DParameter(isDisableFlag)
    }

    fun sendRequestAccepted(parameters: Map<String, Any>): AsyncSource<HttpResponse<BaseResponseModel>> {
        return apiV2.sendRequestAccepted(parameters)
    }

    fun getOrders(): AsyncSource<HttpResponse<D2DOrdersResponseModel>> {
        return apiV2.getD2DOrders()
    }

    fun getRequests(): AsyncSource<HttpResponse<D2DRequestsResponseModel>> {
        return apiV2.getD2DRequests()
    }

    /**
     * The value comes from D2DAgent as 1 (every buyer's request of the ad) or 0.
     */
    fun refuseBuyerD2DRequest(listId: Long, all: Int): AsyncSource<HttpResponse<BaseResponseModel>> {
        return apiV2.refuseBuyerD2DRequest(listId, all)
    }
}
