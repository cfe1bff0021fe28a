package com.oblera.scm.evrezo.analytics.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * type, id and service must be given, while the other fields default to null when left out.
 */
data class PulseInsertAdRecognitionModel(
    @c_2("@type")
    private val type: String,

    @c_2("@id")
    private val id: String,

    @c_2("service")
    private val service: String,

    @c_2("modelVersion")
    private val modelVersion: String? = null,

    @c_2("variantName")
    private val variantName: String? = null,

    @c_2("userChoices")
    private val userChoices: List<PulseInsertAdRecognitionUserChoiceModel>? = null
)
