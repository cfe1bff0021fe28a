/*
 * Holds one contact entry (name, label, order, type, value and a tracked flag) and parcels it.
 * Strings rely on writeString to carry null, while the nullable Int and Boolean are each written
 * as a presence int followed by the value. RenroNorInfo reads and writes these entries inline, so
 * this field order is shared with it.
 */
package com.oblera.scm.evrezo.model.submodels

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.oblera.scm.evrezo.model.SubDataModel

data class RenroNorType(
    val name: String?,
    val label: String?,
    val order: Int?,
    val type: String?,
    val value: String?,
    val tracked: Boolean? = false
) : SubDataModel, Parcelable {
    companion object CREATOR : Creator<RenroNorType> {
        override fun createFromParcel(parcel: Parcel): RenroNorType {
            return RenroNorType(
                name = parcel.readString(),
                label = parcel.readString(),
                order = if (parcel.readInt()!=0) parcel.readInt() else null,
                type = parcel.readString(),
                value = parcel.readString(),
                tracked = if (parcel.readInt()!=0) parcel.readInt()!=0 else null
            )
        }

        override fun newArray(size: Int): Array<RenroNorType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(label)
        if (order!=null) {
            dest.writeInt(1)
            dest.writeInt(order)
        }
        else {
            dest.writeInt(0)
        }
        dest.writeString(type)
        dest.writeString(value)
        // true writes 1,1, false writes 1,0 and null writes only 0, so null survives a round trip
        // instead of turning into the constructor default false.
        if (tracked!=null) {
            dest.writeInt(1)
            dest.writeInt(if (tracked) 1 else 0)
        }
        else {
            dest.writeInt(0)
        }
    }
}
