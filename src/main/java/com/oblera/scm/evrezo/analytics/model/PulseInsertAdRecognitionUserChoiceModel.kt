/*
 * Gson model of a single user choice within an ad recognition event. Every field is nullable and
 * defaults to null, so any subset of them can be set.
 */
package com.oblera.scm.evrezo.analytics.model

import com.google.gson.annotations.SerializedName

data class PulseInsertAdRecognitionUserChoiceModel(
    @SerializedName("attribute")
    private val attribute: String? = null,

    @SerializedName("label")
    private val label: String? = null,

    @SerializedName("uid")
    private val uid: String? = null,

    @SerializedName("rank")
    private val rank: Int? = null,

    @SerializedName("suggestionsShown")
    private val suggestionsShown: Boolean? = null,

    @SerializedName("fromSuggestions")
    private val fromSuggestions: Boolean? = null
)
