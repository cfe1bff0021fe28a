/*
 * Describes one sized rendition of an image and writes it into a Parcel field by field, putting an
 * Int presence flag before each nullable value except the URL. createFromParcel reads each flag
 * and then its value in the same order. Because the two sides match, a parent parcel can embed
 * several of these back to back.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import image.ImageDimension

import java.net.URL

data class ImageSizeVariationDomainModel(
    val width: Int? = null,
    val height: Int? = null,
    val type: ImageDimension? = null,
    val url: URL? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes only 0, otherwise 1 and then the value; e.g. width 640 writes 1,
        // 640, so the reader takes one or two ints depending on the flag.
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is sent by its constant name and restored with valueOf, which throws if the
            // name is not one of ImageDimension's constants.
            parcel.writeString(type.name)
        }
        parcel.writeSerializable(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageSizeVariationDomainModel> {
        override fun createFromParcel(parcel: Parcel): ImageSizeVariationDomainModel {
            return ImageSizeVariationDomainModel(
                width = if (parcel.readInt() == 0) null else parcel.readInt(),
                height = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readInt().takeIf { it != 0 }?.let { ImageDimension.valueOf(parcel.readString()!!) },
                url = parcel.readSerializable() as URL?,
            )
        }

        override fun newArray(size: Int): Array<ImageSizeVariationDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
