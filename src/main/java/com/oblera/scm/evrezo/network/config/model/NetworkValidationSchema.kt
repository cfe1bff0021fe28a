/*
 * Holds the validation schema as an untyped Gson JsonObject for callers to serialize.
 */
package com.oblera.scm.evrezo.network.config.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class NetworkValidationSchema(
    @SerializedName("schema")
    val schema: JsonObject,
)
