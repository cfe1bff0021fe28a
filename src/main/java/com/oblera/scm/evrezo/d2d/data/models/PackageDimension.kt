/*
 * Holds one min and max range parsed by Gson.
 */
package com.oblera.scm.evrezo.d2d.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Either bound may be null, and Parcelize generates the parceling code.
 */
@Parcelize
data class PackageDimension(
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?
) : Parcelable
