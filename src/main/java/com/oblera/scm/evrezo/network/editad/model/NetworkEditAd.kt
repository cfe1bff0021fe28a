/*
 * Gson model of an edit-ad response with a Long ad_id and optional pay_type, extending
 * BaseResponseModel.
 */
package com.oblera.scm.evrezo.network.editad.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class NetworkEditAd(
        @SerializedName("ad_id") val adId: Long,
        @SerializedName("pay_type") val payType: String? = null
) : BaseResponseModel()
