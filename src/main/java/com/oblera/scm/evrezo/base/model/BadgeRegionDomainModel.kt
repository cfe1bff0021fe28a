/*
 * Parcels a region with an optional integer id and an optional name. A nullable Int has no direct
 * parcel form, so the id is written as a presence flag followed by the value only when present.
 * The name follows it.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeRegionDomainModel(
    val id: Int? = null,
    val name: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<BadgeRegionDomainModel> {
        override fun createFromParcel(parcel: Parcel): BadgeRegionDomainModel {
            // The flag is read first, so an id of 7 is read from 1, 7 and a null id from a single
            // 0. The name's read then starts right after.
            return BadgeRegionDomainModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BadgeRegionDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeRegionDomainModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the value only when present keeps this layout in step with the conditional read
        // in createFromParcel.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
