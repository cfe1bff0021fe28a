/*
 * Holds the delivery check reply that Gson fills from JSON, extending BaseResponseModel.
 */
package com.oblera.scm.evrezo.d2d.data.models

import com.google.gson.annotations.SerializedName

import com.oblera.scm.evrezo.base.model.BaseResponseModel

/**
 * The key order_btn maps to isAvailable, and promotionId is the only field allowed to be null.
 */
data class D2DCheckResponseModel(
    @SerializedName("order_btn") val isAvailable: Boolean,
    @SerializedName("delivery_price") val deliveryPrice: Int,
    @SerializedName("delivery_info") val deliveryInfo: String,
    @SerializedName("promotion_id") val promotionId:String?
) : BaseResponseModel()
