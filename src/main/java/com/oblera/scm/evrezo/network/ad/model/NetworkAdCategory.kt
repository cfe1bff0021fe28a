/*
 * Gson model of an ad category, with each field bound to its JSON name.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName

data class NetworkAdCategory(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_fttv_declaration_needed")
    val isFttvDeclarationNeeded: Boolean,
)
