/*
 * Holds one image size from the backend and parcels it by hand. Width and height go through
 * writeValue so null sizes survive, the type goes as a string, and the URL as a Serializable.
 * CREATOR reads all four back in that same order.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.net.URL

/**
 * One size of an ad's image, as the backend sends it; the type is the
 * raw name that the converter maps to an ImageDimension.
 */
data class ImageSizeVariationModel(
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: URL? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(type)
        // java.net.URL is Serializable, so it crosses the Parcel through Java serialization; a
        // null url is written and read back as null.
        parcel.writeSerializable(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageSizeVariationModel> {
        override fun createFromParcel(parcel: Parcel): ImageSizeVariationModel {
            return ImageSizeVariationModel(
                width = parcel.readValue(Int::class.java.classLoader) as Int?,
                height = parcel.readValue(Int::class.java.classLoader) as Int?,
                type = parcel.readString(),
                url = parcel.readSerializable() as URL?,
            )
        }

        override fun newArray(size: Int): Array<ImageSizeVariationModel?> {
            return arrayOfNulls(size)
        }
    }
}
