/*
 * Gson shape of one recognition entry, with the @type and @id keys, the service name, an optional
 * model version and variant, and the user's choices.
 */
package com.oblera.scm.evrezo.features.insertad.data.pulse

import com.google.gson.annotations.SerializedName

data class PulseInsertAdRecognitionModel(
    @SerializedName("@type") val type: String,
    @SerializedName("@id") val id: String,
    @SerializedName("service") val service: String,
    @SerializedName("modelVersion") val modelVersion: String? = null,
    @SerializedName("variantName") val variantName: String? = null,
    @SerializedName("userChoices") val userChoices: List<PulseInsertAdRecognitionUserChoiceModel>? = null
)
