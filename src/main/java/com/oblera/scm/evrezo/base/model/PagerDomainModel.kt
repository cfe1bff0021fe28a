/*
 * Carries paging position as a last and a current page, and parcels each nullable Int as a
 * presence flag followed by the value. The writer and the reader both handle lastPage before
 * currentPage.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class PagerDomainModel(
    val lastPage: Int? = null,
    val currentPage: Int? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example lastPage 5 with currentPage null writes the ints 1, 5, 0.
        if (lastPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastPage)
        }
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PagerDomainModel> {
        override fun createFromParcel(parcel: Parcel): PagerDomainModel {
            return PagerDomainModel(
                lastPage = if (parcel.readInt() == 0) null else parcel.readInt(),
                currentPage = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PagerDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
