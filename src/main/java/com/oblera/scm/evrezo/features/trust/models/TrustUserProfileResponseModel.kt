/*
 * Top level of the trust profile response: an optional ReputationModel under "reputation". It is
 * parcelled as a presence flag followed by the nested reputation and feedback layouts, so a fully
 * filled parcel reads flag, flag, then the two flagged feedback fields.
 */
package com.oblera.scm.evrezo.features.trust.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrustUserProfileResponseModel(
        @SerializedName("reputation")
        val reputation: ReputationModel?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (reputation != null) {
                writeInt(1)
                reputation.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<TrustUserProfileResponseModel> {
        override fun createFromParcel(source: Parcel): TrustUserProfileResponseModel = TrustUserProfileResponseModel(
                source.run { if (readInt() != 0) ReputationModel.CREATOR.createFromParcel(source) else null }
        )
        override fun newArray(size: Int): Array<TrustUserProfileResponseModel?> = arrayOfNulls(size)
    }
}
