package com.oblera.scm.evrezo.network.ad.model

import json.JsonField

/**
 * deliveryRequestCode holds the Int from has_d2d_request. Its Kotlin default is 0.
 */
data class NetworkUserAd(
        @JsonField("ad") val ad: NetworkAd,
        @JsonField("has_d2d_request")val deliveryRequestCode: Int = 0
)
