/*
 * Gson model for a transport entry: a type plus a number read from key "num".
 */
package com.oblera.scm.evrezo.model

import com.google.gson.annotations.SerializedName

data class PublicTransportResponseModel(
    val type: String,
    @SerializedName("num")
    val number: String
)
