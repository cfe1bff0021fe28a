/*
 * Records the search an ad was reached from, its origin channel and its rank (0 by default), and
 * parcels these three fields in declaration order.
 */
package com.oblera.scm.evrezo.model.submodels

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.oblera.scm.evrezo.model.SubDataModel

data class AdSearchInfo(
    val searchUuid: String,
    val originChannel: String,
    val rank: Int = 0
) : SubDataModel, Parcelable {
    companion object CREATOR : Creator<AdSearchInfo> {
        /**
         * Both strings are asserted non-null, so a parcel holding a null string, or one read out
         * of step with writeToParcel, throws here instead of yielding a partial object.
         */
        override fun createFromParcel(parcel: Parcel): AdSearchInfo {
            return AdSearchInfo(
                searchUuid = parcel.readString()!!,
                originChannel = parcel.readString()!!,
                rank = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdSearchInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchUuid)
        dest.writeString(originChannel)
        dest.writeInt(rank)
    }
}
