/*
 * Parcelable Gson model for one uploaded media item; every field is a nullable string, and only
 * url and id can be read from outside the class.
 */
package com.oblera.scm.evrezo.features.fileattachment.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Media(
    @field:SerializedName("media") private val media: String?,
    @field:SerializedName("mime_type") private val mimeType: String?,
    @field:SerializedName("extension_name") private val extensionName: String?,
    @field:SerializedName("size") private val size: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("order") private val order: String?
) : Parcelable
