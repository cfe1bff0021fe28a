/*
 * Holds eleven optional statistic values as strings and makes them Parcelable. writeToParcel
 * writes each field with writeString, which also records null, so no separate presence flags are
 * needed. Creator reads the fields back with readString and passes them positionally to the
 * constructor.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcel
import android.os.Parcelable

data class AdStatisticsDomainModel(
    val showTotal: String? = null,
    val showToday: String? = null,
    val showWeek: String? = null,
    val showMonth: String? = null,
    val mail: String? = null,
    val mailToday: String? = null,
    val mailMonth: String? = null,
    val galleryToday: String? = null,
    val galleryMonth: String? = null,
    val position: String? = null,
    val totalRecords: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdStatisticsDomainModel> = Creator()
    }

    class Creator : Parcelable.Creator<AdStatisticsDomainModel> {
        override fun createFromParcel(parcel: Parcel): AdStatisticsDomainModel {
            // Arguments are positional, so the eleventh readString lands in totalRecords only
            // because the writer emits the fields in constructor order. Reordering either side
            // silently swaps values such as showWeek and showMonth.
            return AdStatisticsDomainModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdStatisticsDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new field must go at the same position here, in createFromParcel and in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showTotal)
        parcel.writeString(showToday)
        parcel.writeString(showWeek)
        parcel.writeString(showMonth)
        parcel.writeString(mail)
        parcel.writeString(mailToday)
        parcel.writeString(mailMonth)
        parcel.writeString(galleryToday)
        parcel.writeString(galleryMonth)
        parcel.writeString(position)
        parcel.writeString(totalRecords)
    }
}
