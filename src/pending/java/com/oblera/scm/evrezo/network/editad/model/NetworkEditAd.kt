package com.oblera.scm.evrezo.network.editad.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import json.JsonKey

/**
 * adId has no default and must be given; payType may be omitted.
 */
data class NetworkEditAd(
        @JsonKey("ad_id") val adId: Long,
        @JsonKey("pay_type") val payType: String? = null
) : BaseResponseModel()
