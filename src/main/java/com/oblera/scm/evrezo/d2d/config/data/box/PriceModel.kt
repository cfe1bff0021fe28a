/*
 * Describes a price with a delivery type, a destination and a list of CodPriceModel entries. Gson
 * maps it through its SerializedName keys, and it can also parcel itself. Fields are written and
 * read in declaration order: the price flag and value, two strings, then the list flag, the count
 * and the elements.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PriceModel(
    val price: Long?,
    @SerializedName("delivery_type")
    val deliveryType: String?,
    val destination: String?,
    @SerializedName("cod_prices")
    val codPrices: List<CodPriceModel>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(price)
        }
        // Strings need no presence flag because writeString and readString carry null themselves.
        dest.writeString(deliveryType)
        dest.writeString(destination)
        if (codPrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many CodPriceModel
            // entries to rebuild.
            dest.writeInt(codPrices.size)
            codPrices.forEach { codPrice: CodPriceModel ->
                codPrice.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceModel> {
        override fun createFromParcel(parcel: Parcel): PriceModel {
            val price: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val deliveryType: String? = parcel.readString()
            val destination: String? = parcel.readString()
            // An empty list is written as 1 then 0 and reads back as an empty list, not null. Two
            // entries are written as 1, 2, followed by each entry's own data.
            val codPrices: List<CodPriceModel>? = if (parcel.readInt() == 0) {
                null
            } else List(parcel.readInt()) { CodPriceModel.CREATOR.createFromParcel(parcel) }
            return PriceModel(
                price = price,
                deliveryType = deliveryType,
                destination = destination,
                codPrices = codPrices
            )
        }

        override fun newArray(size: Int): Array<PriceModel?> {
            return arrayOfNulls(size)
        }
    }
}
