/*
 * Carries optional SMS and card price properties by flattening them into a Parcel by hand.
 * writeToParcel emits, for sms then card, an int presence flag followed by that property's own
 * parcel data. Creator reads the flags and data back in the same order, so the two methods must
 * change together.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcel
import android.os.Parcelable
import com.oblera.scm.evrezo.base.model.AdPricePropertyDomainModel

data class AdPriceDomainModel(
    val sms: AdPricePropertyDomainModel? = null,
    val card: AdPricePropertyDomainModel? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPriceDomainModel> = Creator()
    }

    class Creator : Parcelable.Creator<AdPriceDomainModel> {
        override fun createFromParcel(parcel: Parcel): AdPriceDomainModel {
            return AdPriceDomainModel(
                when(parcel.readInt()) {
                    // A flag of 0 means the writer had null. Any other value means the nested
                    // property's data follows and must be consumed here before the card flag is
                    // read.
                    0 -> null
                    else -> AdPricePropertyDomainModel.CREATOR.createFromParcel(parcel)
                },
                when(parcel.readInt()) {
                    0 -> null
                    else -> AdPricePropertyDomainModel.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AdPriceDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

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
