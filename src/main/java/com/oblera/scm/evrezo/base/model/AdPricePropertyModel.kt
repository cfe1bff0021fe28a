/*
 * Holds price data for an ad that Gson reads from JSON, where old_value and old_label map to
 * oldValue and oldLabel. Android passes it between components as a Parcelable. Its parcel layout
 * is discount, flagged value, label, flagged oldValue, then oldLabel, and the Parcel constructor
 * reads the same sequence, so a mismatch misaligns every field that follows.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdPricePropertyModel(
        @SerializedName("discount")
        val discount: String? = null,
        @SerializedName("value")
        val value: Long? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("old_value")
        val oldValue: Long? = null,
        @SerializedName("old_label")
        val oldLabel: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPricePropertyModel> = object : Parcelable.Creator<AdPricePropertyModel> {
            override fun createFromParcel(source: Parcel) = AdPricePropertyModel(source)
            override fun newArray(size: Int)= arrayOfNulls<AdPricePropertyModel>(size)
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
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(value)
        }
        writeString(label)
        // The reader relies on the flag alone to decide whether a long follows, so writing a long
        // without its flag would shift the read of oldLabel.
        if (oldValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(oldValue)
        }
        writeString(oldLabel)
    }
}
