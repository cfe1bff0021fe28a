/*
 * Holds an optional integer minimum and maximum and writes them into an Android Parcel and reads
 * them back. The writer and CREATOR must keep the same field order, because Parcel reads are
 * positional.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import android.os.Parcel
import android.os.Parcelable

data class IntegerRangeModel(
    val min: Int?,
    val max: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a 0 or 1 presence flag, and the value follows only
        // when the flag is 1. For example, min=null and max=5 writes 0, 1, 5.
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(min)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max)
        }
    }

    companion object CREATOR : Parcelable.Creator<IntegerRangeModel> {
        override fun createFromParcel(parcel: Parcel): IntegerRangeModel {
            // Arguments are evaluated in order, so the first flag and value pair becomes min and
            // the second becomes max.
            return IntegerRangeModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IntegerRangeModel?> {
            return arrayOfNulls(size)
        }
    }
}
