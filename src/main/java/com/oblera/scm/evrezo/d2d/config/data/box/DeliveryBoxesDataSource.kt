/*
 * Forwards the box query straight to ApiV2.deliveryBoxes and returns its Single unchanged, leaving
 * status handling to DeliveryBoxesAgent.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import retrofit2.Response

import com.oblera.scm.evrezo.api.ApiV2

import io.reactivex.Single

class DeliveryBoxesDataSource(
    private val apiV2: ApiV2
) {
    fun getDeliveryBoxes(
        category: Int, boxType: Int?, zipCode: Int?, width: Int?, length: Int?, height: Int?
    ): Single<Response<BoxResponseModel>> {
        return apiV2.deliveryBoxes(category, boxType, zipCode, width, length, height)
    }
}
