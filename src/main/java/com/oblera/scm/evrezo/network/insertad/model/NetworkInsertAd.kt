/*
 * Gson result of inserting an ad, extending BaseResponseModel.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

/**
 * adId is a Long, while payType is nullable with a null default.
 */
data class NetworkInsertAd(
    @SerializedName("ad_id")
    val adId: Long,
    @SerializedName("pay_type")
    val payType: String? = null,
) : BaseResponseModel()
