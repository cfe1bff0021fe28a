/*
 * Response to an ad insert: the new ad_id, plus an optional pay_type string.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class NetworkInsertAdResponse(
    @SerializedName("ad_id")
    val adId: Long,
    @SerializedName("pay_type")
    val payType: String? = null
) : BaseResponseModel()
