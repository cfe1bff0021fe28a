/*
 * Wraps optional SMS and card price properties in a Parcelable so they can be written into a
 * Parcel and rebuilt from it. Each property is written as an int flag, 0 for null and 1 for
 * present, followed by its own parcel data. Creator reverses this in the same sms-then-card order.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcel
import android.os.Parcelable
import com.oblera.scm.evrezo.base.model.AdPricePropertyModel

data class AdPriceModel(
    val sms: AdPricePropertyModel? = null,
    val card: AdPricePropertyModel? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPriceModel> = Creator()
    }

    class Creator : Parcelable.Creator<AdPriceModel> {
        override fun createFromParcel(parcel: Parcel): AdPriceModel {
            return AdPriceModel(
                when(parcel.readInt()) {
                    0 -> null
                    else -> AdPricePropertyModel.CREATOR.createFromParcel(parcel)
                },
                when(parcel.readInt()) {
                    0 -> null
                    else -> AdPricePropertyModel.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AdPriceModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing card before sms, or skipping a flag, would make createFromParcel read the card's
     * data as the SMS property and misalign everything after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (sms) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                sms.writeToParcel(parcel, flags)
            }
        }
        when (card) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                card.writeToParcel(parcel, flags)
            }
        }
    }
}
