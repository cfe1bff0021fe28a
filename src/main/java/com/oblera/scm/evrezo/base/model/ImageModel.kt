/*
 * Mirrors ImageDomainModel's fields, with Gson @SerializedName keys so the same shape can be
 * filled from snake_case JSON such as "mime_type" and "image_size_variations". Its parcel layout
 * matches ImageDomainModel's: three strings, a presence-flagged list of ImageSizeVariationModel,
 * then a serialized URL. The reader and writer must keep that order.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.net.URL

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * keys missing from the JSON leave their fields null.
 */
data class ImageModel(
    @SerializedName("mime_type")
    val mimeType: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("image_size_variations")
    val imageSizeVariations: List<ImageSizeVariationModel>? = null,
    @SerializedName("url")
    val url: URL? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
        parcel.writeString(name)
        parcel.writeString(id)
        // Writing 0 alone for null, but 1 and a size of 0 for an empty list, keeps the two cases
        // apart when the model is read back.
        if (imageSizeVariations == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then the size, then each element without a per-item marker
            parcel.writeInt(1)
            parcel.writeInt(imageSizeVariations.size)
            for (variation in imageSizeVariations) {
                variation.writeToParcel(parcel, flags)
            }
        }
        parcel.writeSerializable(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            return ImageModel(
                mimeType = parcel.readString(),
                name = parcel.readString(),
                id = parcel.readString(),
                imageSizeVariations = parcel.readInt().takeIf { it != 0 }
                    ?.let {
                        val size = parcel.readInt()
                        val list = ArrayList<ImageSizeVariationModel>(size)
                        repeat(size) { list.add(ImageSizeVariationModel.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                url = parcel.readSerializable() as URL?,
            )
        }

        override fun newArray(size: Int): Array<ImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
