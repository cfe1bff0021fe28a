/*
 * Gson model of a terms link, copied field by field into Link.
 */
package com.oblera.scm.evrezo.network.privacy.model

import com.google.gson.annotations.SerializedName

data class NetworkLink(
    @SerializedName("tag") val tag: String,
    @SerializedName("url") val url: String,
    @SerializedName("name") val name: String,
)
