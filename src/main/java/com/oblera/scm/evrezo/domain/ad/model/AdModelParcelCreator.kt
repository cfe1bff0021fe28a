package com.oblera.scm.evrezo.domain.ad.model

import android.os.Parcel
import android.os.Parcelable
import com.oblera.scm.evrezo.features.pay.data.models.TotalPrice
import com.oblera.scm.evrezo.features.pay.data.models.TotalPriceType

/**
 * The shared Parcelable creator of the models, missing from the first commit: [kind] names the
 * model it reads back, in the order its writeToParcel wrote it (22 TotalPrice, 23 TotalPriceType).
 */
class AdModelParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        22 -> TotalPrice(readType(parcel), readType(parcel), readType(parcel))
        23 -> TotalPriceType(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())
        else -> throw IllegalArgumentException("unknown parcel kind $kind")
    }

    private fun readType(parcel: Parcel): TotalPriceType? =
        if (parcel.readInt() == 0) null else AdModelParcelCreator(23).createFromParcel(parcel) as TotalPriceType

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
