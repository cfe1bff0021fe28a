/*
 * Describes one day of a locker's opening schedule: the day label, the opening hours and the
 * mid-day break, parcelled as three strings. Locker embeds these days inline in its own parcel, so
 * this field order fixes the layout that Locker's reader depends on.
 */
package com.oblera.scm.evrezo.d2d.lockers.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class LockerDay(
    @field:JsonName("day") val day: String?,
    @field:JsonName("open") var open: String?,
    @field:JsonName("midbreak") val midBreak: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(day)
            writeString(open)
            writeString(midBreak)
        }
    }

    class Creator : Parcelable.Creator<LockerDay> {
        /**
         * Reads day, open and midBreak in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = LockerDay(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LockerDay?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LockerDay> = Creator()
    }
}
