/*
 * Maps the marketing push subscription JSON keys for Gson.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON stay false or null.
 */
data class NetworkAccountParameters(
    @SerializedName("marketing_push_subscribe")
    val pushSubscribe: Boolean = false,
    @SerializedName("marketing_push_subscribe_from")
    val pushSubscribeFrom: String? = null
)
