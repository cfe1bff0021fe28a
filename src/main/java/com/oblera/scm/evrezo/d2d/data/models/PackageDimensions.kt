/*
 * Groups four PackageDimension ranges for a package, read from JSON by Gson.
 */
package com.oblera.scm.evrezo.d2d.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * All four fields have non-null types, and each carries its own nullable bounds.
 */
@Parcelize
data class PackageDimensions(
    @SerializedName("width") val width: PackageDimension,
    @SerializedName("height") val height: PackageDimension,
    @SerializedName("weight") val weight: PackageDimension,
    @SerializedName("length") val length: PackageDimension,
) : Parcelable
