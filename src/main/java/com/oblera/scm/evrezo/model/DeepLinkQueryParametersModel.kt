/*
 * Carries three optional query values taken from a deep link so they can be passed between Android
 * components as a Parcelable, with writeToParcel and createFromParcel handling the fields in one
 * shared order.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class DeepLinkQueryParametersModel(
    val utmTags: String?,
    val plsCampaign: String?,
    val plsSource: String?
) : Parcelable {
    companion object CREATOR : Creator<DeepLinkQueryParametersModel> {
        override fun createFromParcel(parcel: Parcel): DeepLinkQueryParametersModel {
            return DeepLinkQueryParametersModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeepLinkQueryParametersModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel (utmTags, plsCampaign, plsSource); writeString accepts
     * null, so an absent value comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(utmTags)
        dest.writeString(plsCampaign)
        dest.writeString(plsSource)
    }
}
