/*
 * Holds image metadata and writes its own Parcel form by hand so it can be passed through Android
 * Parcels. writeToParcel and CREATOR.createFromParcel must keep the same field order: three
 * strings, the optional variation list, then the URL. Each variation is written and read by
 * ImageSizeVariationDomainModel's own parcel methods, inline in this parcel's stream, so its
 * layout must stay in step with this one.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import java.net.URL

data class ImageDomainModel(
    val mimeType: String? = null,
    val name: String? = null,
    val id: String? = null,
    val imageSizeVariations: List<ImageSizeVariationDomainModel>? = null,
    val url: URL? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
        parcel.writeString(name)
        parcel.writeString(id)
        // A null list writes only 0 and the reader then skips the size, while an empty list writes
        // 1 then 0, so null and empty stay distinct after a round trip.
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

    companion object CREATOR : Parcelable.Creator<ImageDomainModel> {
        override fun createFromParcel(parcel: Parcel): ImageDomainModel {
            return ImageDomainModel(
                mimeType = parcel.readString(),
                name = parcel.readString(),
                id = parcel.readString(),
                imageSizeVariations = parcel.readInt().takeIf { it != 0 }
                    ?.let {
                        val size = parcel.readInt()
                        val list = ArrayList<ImageSizeVariationDomainModel>(size)
                        repeat(size) { list.add(ImageSizeVariationDomainModel.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                url = parcel.readSerializable() as URL?,
            )
        }

        override fun newArray(size: Int): Array<ImageDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
