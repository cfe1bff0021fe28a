/*
 * Gson model of a value and label pair, both nullable Strings with no defaults.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

data class NetworkProperty(
    @SerializedName("value")
    val value: String?,
    @SerializedName("label")
    val label: String?,
)
