/*
 * Gson model of one ad recognition event. The @type, @id and service fields are required, while
 * model version, variant name and the list of user choices default to null.
 */
package com.oblera.scm.evrezo.analytics.model

import com.google.gson.annotations.SerializedName

data class PulseInsertAdRecognitionModel(
    @SerializedName("@type")
    private val type: String,

    @SerializedName("@id")
    private val id: String,

    @SerializedName("service")
    private val service: String,

    @SerializedName("modelVersion")
    private val modelVersion: String? = null,

    @SerializedName("variantName")
    private val variantName: String? = null,

    @SerializedName("userChoices")
    private val userChoices: List<PulseInsertAdRecognitionUserChoiceModel>? = null
)
