/*
 * Gson-mapped reply to inserting an ad, carrying the new ad_id and an optional pay_type on the
 * base response.
 */
package com.oblera.scm.evrezo.features.insertad.data.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class InsertAdResponseModel(
    @SerializedName("ad_id")
    val adId: Long,
    @SerializedName("pay_type")
    val payType: String? = null
) : BaseResponseModel()
