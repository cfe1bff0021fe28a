/*
 * Parcelable category with optional id and name, whose Gson names match the property names.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdCategoryModel(
    @SerializedName(value = "id")
    val id: Int?,
    @SerializedName(value = "name")
    val name: String?
) : Parcelable
