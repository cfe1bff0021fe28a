package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * None of these fields is nullable or has a default value.
 */
data class NetworkAdCategory(
    @b_2("id")
    val id: Long,
    @b_2("name")
    val name: String,
    @b_2("is_fttv_declaration_needed")
    val isFttvDeclarationNeeded: Boolean,
)
