/*
 * Holds the sms, card and credit price entries read from JSON through the Gson key names, and
 * flattens them into a Parcel in that fixed order. Any reader must consume the same sequence of
 * flags and entries. Only card can be read from outside the class.
 */
package com.oblera.scm.evrezo.features.pay.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.domain.ad.model.AdModelParcelCreator

data class TotalPrice(
    @SerializedName("sms")
    private val sms: TotalPriceType?,
    @SerializedName("card")
    val card: TotalPriceType?,
    @SerializedName("credit")
    private val credit: TotalPriceType?
) : Parcelable {
    /**
     * If only card is set, this writes 0, then 1 followed by card's five strings, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable entry is preceded by a presence flag
        if (this.sms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.sms.writeToParcel(parcel, flags)
        }
        if (this.card == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.card.writeToParcel(parcel, flags)
        }
        if (this.credit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.credit.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero marks that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AdModelParcelCreator(
            22
        )
    }
}
