package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

data class NetworkRecognition(
    @field:JsonKey("ml_endpoint_version") val endpointVersion: String = "",
    @field:JsonKey("@id") val id: String = "",
    @field:JsonKey("service") val service: String = "",
    @field:JsonKey("variant_name") val variantName: String = ""
)
