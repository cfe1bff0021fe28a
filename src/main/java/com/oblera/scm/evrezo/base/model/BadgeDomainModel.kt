/*
 * Describes a badge by optional type, label and subtype strings and an optional list of region
 * models, and moves it between Android components as a Parcelable. writeToParcel writes the
 * strings, then a presence flag for the list, then its size and each region inline. The Creator
 * reads the same layout back, delegating each region to BadgeRegionDomainModel.CREATOR.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeDomainModel(
    val type: String? = null,
    val label: String? = null,
    val subtype: String? = null,
    val regions: List<BadgeRegionDomainModel>? = null
):Parcelable {
    class Creator : Parcelable.Creator<BadgeDomainModel> {
        override fun createFromParcel(parcel: Parcel): BadgeDomainModel {
            val type = parcel.readString()
            val label = parcel.readString()
            val subtype = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            val regions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size comes from the parcel, so the list is pre-sized to hold exactly that
                // many regions.
                val list = ArrayList<BadgeRegionDomainModel>(size)
                // Each region's fields sit directly in this parcel, so they are read in place
                // rather than as a separate nested object.
                repeat(size) { list.add(BadgeRegionDomainModel.CREATOR.createFromParcel(parcel)) }
                list
            }
            return BadgeDomainModel(
                type,
                label,
                subtype,
                regions
            )
        }

        override fun newArray(size: Int): Array<BadgeDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeDomainModel> = Creator()
    }

    /**
     * For regions of two items the parcel gets 1, then 2, then both regions' fields; an empty list
     * writes 1 and 0 and reads back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(subtype)
        if (regions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(regions.size)
            for (region in regions) {
                // Writes the region's fields inline, matching the read through
                // BadgeRegionDomainModel.CREATOR.
                region.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
