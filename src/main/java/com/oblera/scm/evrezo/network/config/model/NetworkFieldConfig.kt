/*
 * Gson model of one form field from the config endpoint, with JSON names bound by SerializedName;
 * key names the field, and the other attributes are nullable.
 */
package com.oblera.scm.evrezo.network.config.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.network.common.model.NetworkProperty

data class NetworkFieldConfig(
    @SerializedName("key")
    val key: String,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("extended_type")
    val extendedType: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("values")
    val values: List<NetworkProperty>? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("suffix")
    val suffix: String? = null,
)
