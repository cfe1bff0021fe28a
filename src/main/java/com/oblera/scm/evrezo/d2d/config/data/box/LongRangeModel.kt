/*
 * Holds an optional Long minimum and maximum and parcels them as presence flags followed by
 * values.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import android.os.Parcel
import android.os.Parcelable

data class LongRangeModel(
    val min: Long?,
    val max: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags are written as Int and values with writeLong. Reads must pair readInt with
        // readLong in this same order.
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(min)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(max)
        }
    }

    companion object CREATOR : Parcelable.Creator<LongRangeModel> {
        override fun createFromParcel(parcel: Parcel): LongRangeModel {
            // A 0 flag gives null without reading a long. For example, min=3 and max=null is read
            // as 1, 3, 0.
            return LongRangeModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LongRangeModel?> {
            return arrayOfNulls(size)
        }
    }
}
