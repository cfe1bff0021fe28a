/*
 * Gson request body that pairs an account list id with the draft ad content.
 */
package com.oblera.scm.evrezo.features.draftad.model

import com.google.gson.annotations.SerializedName

data class CreateUpdateDraftAdRequestModel(
        @SerializedName("account_list_id") val accountListId: String,
        @SerializedName("ad") val ad: DraftAdContentModel
)
