/*
 * Holds a region's optional id and name, mapped from JSON by Gson through the id and name keys,
 * and passes it between Android components as a Parcelable. A nullable id is written as a flag
 * plus its value, followed by the name.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BadgeRegionModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<BadgeRegionModel> {
        override fun createFromParcel(parcel: Parcel): BadgeRegionModel {
            // The flag read comes before the value read, so id 5 arrives as 1, 5 and a null id as
            // just 0. The name is read next.
            return BadgeRegionModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BadgeRegionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeRegionModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Skipping the value for a null id must match the conditional read in createFromParcel, or
        // the name would be read from the wrong place.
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
