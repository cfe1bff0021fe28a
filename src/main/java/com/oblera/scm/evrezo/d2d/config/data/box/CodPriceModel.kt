/*
 * Holds a nullable price and a nullable product price range and makes them Parcelable, with a
 * presence flag written before each value.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CodPriceModel(
    @SerializedName("product_price_limit")
    val productPriceLimit: LongRangeModel?,
    val price: Long?,
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LongRangeModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productPriceLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productPriceLimit.writeToParcel(parcel, flags)
        }
        // The early return only works because price is the last field; a field added after it
        // would not be written when price is null.
        if (price == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeLong(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CodPriceModel> {
        override fun createFromParcel(parcel: Parcel): CodPriceModel {
            return CodPriceModel(parcel)
        }

        override fun newArray(size: Int): Array<CodPriceModel?> {
            return arrayOfNulls(size)
        }
    }
}
