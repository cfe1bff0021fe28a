package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * value is required and discount is text; the other fields default to null.
 */
data class NetworkPrice(
    @b_2("value")
    val value: Int,
    @b_2("label")
    val label: String? = null,
    @b_2("discount")
    val discount: String? = null,
    @b_2("old_value")
    val oldValue: Int?=null,
    @b_2("old_label")
    val oldLabel: String?=null,
)
