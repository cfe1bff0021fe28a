/*
 * Describes one keyed parameter with a label, an order string and a list of value entries. Gson
 * maps it from JSON, and Android carries it between components as a Parcelable. The parcel order
 * is key, the flagged values list, label, then order. The Parcel constructor reads in exactly that
 * sequence, so reordering either side shifts every later read.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdParameterModel(

        @SerializedName("key")
        val key: String? = null,
        @SerializedName("values")
        val values: List<AdParameterValueModel>? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("order")
        val order: String? = null

): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdParameterModel> = object : Parcelable.Creator<AdParameterModel> {
            override fun createFromParcel(source: Parcel) = AdParameterModel(source)
            override fun newArray(size: Int)= arrayOfNulls<AdParameterModel>(size)
        }
    }

    // A null list is stored as a 0 flag; otherwise a 1 flag, the size and the items.
    constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null
            else List(source.readInt()) { AdParameterValueModel.CREATOR.createFromParcel(source) },
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        // Example: an empty list writes 1 and then size 0, and it reads back as an empty list
        // rather than null, so the difference between null and empty survives the round trip.
        if (values == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(values.size)
            values.forEach { it.writeToParcel(this, flags) }
        }
        writeString(label)
        writeString(order)
    }
}
