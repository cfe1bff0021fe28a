/*
 * Holds one price entry as five optional strings: discount, value, label, old value and old label.
 * Gson reads them from the listed keys, and writeToParcel writes them back as plain strings. Only
 * value can be read from outside the class.
 */
package com.oblera.scm.evrezo.features.pay.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.domain.ad.model.AdModelParcelCreator

data class TotalPriceType(
    @SerializedName("discount")
    private val discount: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("label")
    private val label: String?,
    @SerializedName("old_value")
    private val oldValue: String?,
    @SerializedName("old_label")
    private val oldLabel: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of the fields is the wire format, and a reader must take them back in exactly this
     * sequence. writeString accepts null, so absent fields keep their position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount)
        parcel.writeString(value)
        parcel.writeString(label)
        parcel.writeString(oldValue)
        parcel.writeString(oldLabel)
    }

    companion object {
        @JvmField
        val CREATOR = AdModelParcelCreator(
            23
        )
    }
}
