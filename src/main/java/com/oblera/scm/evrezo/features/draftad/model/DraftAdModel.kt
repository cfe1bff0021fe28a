/*
 * Gson model of a saved draft ad: its id, account list id, updated_at kept as a string, and
 * content.
 */
package com.oblera.scm.evrezo.features.draftad.model

import com.google.gson.annotations.SerializedName

data class DraftAdModel(
        @SerializedName("id") val id: String,
        @SerializedName("account_list_id") val accountListId: String,
        @SerializedName("updated_at") val updatedAt: String,
        @SerializedName("ad") val ad: DraftAdContentModel
)
