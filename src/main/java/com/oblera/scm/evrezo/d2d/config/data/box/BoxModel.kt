/*
 * Holds one box option parsed from JSON by Gson, with every field nullable, and carries it across
 * Android Parcel boundaries. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nested limit and price models are read by their own CREATOR and
 * written by their own writeToParcel. Strings are written directly, while numbers, nested models
 * and the price list each get a leading flag int, and the list also writes its size before its
 * elements.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BoxModel(
    @SerializedName("provider_id") val providerId: String?,
    @SerializedName("box_id") val boxId: Int?,
    @SerializedName("length_limits") val lengthLimits: LengthLimitsModel?,
    @SerializedName("mass_limits") val massLimits: IntegerRangeModel?,
    @SerializedName("buyer_side_request_price_limits") val buyerSideRequestPriceLimits: LongRangeModel?,
    val prices: List<PriceModel>?,
    @SerializedName("price_limits") val priceLimits: LongRangeModel?,
    @SerializedName("package_id") val packageId: String?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else LengthLimitsModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else IntegerRangeModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LongRangeModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The list is encoded as flag, then size, then each PriceModel in turn; for two prices
            // the reader consumes 1, then 2, then two nested records.
            val size = parcel.readInt()
            ArrayList<PriceModel>(size).apply {
                repeat(size) { add(PriceModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else LongRangeModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    /**
     * Any change to field order or flag layout here must be mirrored in the Parcel constructor, or
     * later fields will be read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null itself, so the two String fields need no presence flag.
        parcel.writeString(providerId)
        if (boxId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(boxId)
        }
        if (lengthLimits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lengthLimits.writeToParcel(parcel, flags)
        }
        if (massLimits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            massLimits.writeToParcel(parcel, flags)
        }
        if (buyerSideRequestPriceLimits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyerSideRequestPriceLimits.writeToParcel(parcel, flags)
        }
        if (prices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prices.size)
            for (price in prices) {
                price.writeToParcel(parcel, flags)
            }
        }
        if (priceLimits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceLimits.writeToParcel(parcel, flags)
        }
        parcel.writeString(packageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework and outer models such as BoxResponseModel can rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BoxModel> {
        override fun createFromParcel(parcel: Parcel): BoxModel {
            return BoxModel(parcel)
        }

        override fun newArray(size: Int): Array<BoxModel?> {
            return arrayOfNulls(size)
        }
    }
}
