/*
 * Gson model of a price. value and oldValue are Ints and the labels and discount are Strings;
 * everything except value defaults to null.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

data class NetworkPrice(
    @SerializedName("value")
    val value: Int,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("old_value")
    val oldValue: Int?=null,
    @SerializedName("old_label")
    val oldLabel: String?=null,
)
