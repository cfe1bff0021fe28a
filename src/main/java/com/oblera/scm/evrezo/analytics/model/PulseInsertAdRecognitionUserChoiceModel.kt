package com.oblera.scm.evrezo.analytics.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an instance with no arguments is valid.
 */
data class PulseInsertAdRecognitionUserChoiceModel(
    @c_2("attribute")
    private val attribute: String? = null,

    @c_2("label")
    private val label: String? = null,

    @c_2("uid")
    private val uid: String? = null,

    @c_2("rank")
    private val rank: Int? = null,

    @c_2("suggestionsShown")
    private val suggestionsShown: Boolean? = null,

    @c_2("fromSuggestions")
    private val fromSuggestions: Boolean? = null
)
