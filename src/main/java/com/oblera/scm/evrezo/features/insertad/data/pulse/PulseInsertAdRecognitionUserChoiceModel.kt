/*
 * One user choice in a recognition entry: the attribute and label picked, its uid and rank, and
 * whether suggestions were shown and used.
 */
package com.oblera.scm.evrezo.features.insertad.data.pulse

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, and by default Gson leaves null fields out when serializing.
 */
data class PulseInsertAdRecognitionUserChoiceModel(
    @SerializedName("attribute") val attribute: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("suggestionsShown") val suggestionsShown: Boolean? = null,
    @SerializedName("fromSuggestions") val fromSuggestions: Boolean? = null
)
