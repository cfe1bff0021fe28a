/*
 * Gson model for recognition metadata attached to suggestions, with every field defaulting to an
 * empty string and the identifier read from "@id".
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkRecognition(
    @field:SerializedName("ml_endpoint_version") val endpointVersion: String = "",
    @field:SerializedName("@id") val id: String = "",
    @field:SerializedName("service") val service: String = "",
    @field:SerializedName("variant_name") val variantName: String = ""
)
