/*
 * Carries one checkbox option's id, label, checked state and zip code, and writes them to and
 * rebuilds them from a Parcel.
 */
package com.oblera.scm.evrezo.model.internal

import android.os.Parcel
import android.os.Parcelable

data class MultiCheckboxItemData(
        val valueId: String,
        val value: String,
        var isChecked: Boolean = false,
        var zipCode: String = ""

) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel; the Boolean travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(valueId)
        parcel.writeString(value)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiCheckboxItemData> {
        /**
         * Reads in write order; any nonzero int counts as checked, and each !! throws if its
         * string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): MultiCheckboxItemData = MultiCheckboxItemData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!)

        override fun newArray(size: Int): Array<MultiCheckboxItemData?>  = arrayOfNulls(size)

    }

}
