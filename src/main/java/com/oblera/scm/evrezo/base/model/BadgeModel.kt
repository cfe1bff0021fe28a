/*
 * Describes a badge read from JSON by Gson, using the SerializedName keys for type, label, subtype
 * and regions, and moves it between Android components as a Parcelable. writeToParcel writes the
 * three strings, a presence flag for the region list, then its size and each region inline. The
 * Creator reads that same layout back through BadgeRegionModel.CREATOR.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BadgeModel(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("subtype")
    val subtype: String? = null,
    @SerializedName("regions")
    val regions: List<BadgeRegionModel>? = null
) : Parcelable{
    class Creator : Parcelable.Creator<BadgeModel> {
        override fun createFromParcel(parcel: Parcel): BadgeModel {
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
                val list = ArrayList<BadgeRegionModel>(size)
                // Regions are read in place because their fields were written inline, without any
                // wrapper.
                repeat(size) { list.add(BadgeRegionModel.CREATOR.createFromParcel(parcel)) }
                list
            }
            return BadgeModel(
                type,
                label,
                subtype,
                regions
            )
        }

        override fun newArray(size: Int): Array<BadgeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeModel> = Creator()
    }

    /**
     * A null list is written as a single 0, while three regions are written as 1, 3 and then each
     * region's fields. An empty list writes 1 and 0 and comes back empty, not null.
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
                // BadgeRegionModel.CREATOR.
                region.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
