/*
 * Wraps the field list that the API sends under the parameters key.
 */
package com.oblera.scm.evrezo.network.config.model

import com.google.gson.annotations.SerializedName

data class NetworkFieldConfigs(
    @SerializedName("parameters")
    val fieldConfigs: List<NetworkFieldConfig> = listOf(),
)
