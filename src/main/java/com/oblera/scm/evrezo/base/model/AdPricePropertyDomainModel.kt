/*
 * Holds price data for an ad: a discount string, the current and old amounts as nullable longs,
 * and their labels. It has the same fields and parcel layout as AdPricePropertyModel, but no JSON
 * key mapping. The parcel order is discount, flagged value, label, flagged oldValue, then
 * oldLabel, and the constructor must read in that order.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class AdPricePropertyDomainModel(
    val discount: String? = null,
    val value: Long? = null,
    val label: String? = null,
    val oldValue: Long? = null,
    val oldLabel: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPricePropertyDomainModel> =
            object : Parcelable.Creator<AdPricePropertyDomainModel> {
                override fun createFromParcel(source: Parcel) = AdPricePropertyDomainModel(source)
                override fun newArray(size: Int) = arrayOfNulls<AdPricePropertyDomainModel>(size)
            }
    }

    // Nullable longs are stored as a presence flag followed by the value.
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(discount)
        // Example: a value of 0 writes flag 1 and then 0L, so zero stays distinct from an absent
        // value, while null writes only flag 0 and no long.
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(value)
        }
        writeString(label)
        if (oldValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(oldValue)
        }
        writeString(oldLabel)
    }
}
