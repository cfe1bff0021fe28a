/*
 * Pairs an ad with its has_d2d_request code, which stays 0 when that key is absent.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName

data class NetworkUserAd(
        @SerializedName("ad") val ad: NetworkAd,
        @SerializedName("has_d2d_request")val deliveryRequestCode: Int = 0
)
