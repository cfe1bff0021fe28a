/*
 * Carries an optional key, value and label as a Parcelable, so it can travel between Android
 * components. writeToParcel writes the three strings in a fixed order, and the Creator reads them
 * back in that same order.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class AdPropertyDomainModel(
    val key : String? = null,
    val value: String? = null,
    val label: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<AdPropertyDomainModel> {
        /**
         * Reads key, value and label in the order writeToParcel wrote them, so changing one order
         * without the other mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel): AdPropertyDomainModel {
            return AdPropertyDomainModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AdPropertyDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPropertyDomainModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }
}
