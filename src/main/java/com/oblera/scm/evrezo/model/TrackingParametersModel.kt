/*
 * Carries ten optional tracking and campaign strings between Android components by implementing
 * Parcelable by hand. writeToParcel writes every field as a string in declaration order, and
 * CREATOR reads them back in that same order through the constructor's positional arguments, so
 * the two sequences must stay aligned; null fields round-trip as null.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcel
import android.os.Parcelable

data class TrackingParametersModel(
    var utmTags: String? = null,
    var plsCampaign: String? = null,
    var plsSource: String? = null,
    var plsMedium: String? = null,
    var originPageType: String? = null,
    var originElementType: String? = null,
    var category: String? = null,
    var plsChannel: String? = null,
    var pageType: String? = null,
    var pageCategory: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(utmTags)
        dest.writeString(plsCampaign)
        dest.writeString(plsSource)
        dest.writeString(plsMedium)
        dest.writeString(originPageType)
        dest.writeString(originElementType)
        dest.writeString(category)
        dest.writeString(plsChannel)
        dest.writeString(pageType)
        dest.writeString(pageCategory)
    }

    companion object CREATOR : Parcelable.Creator<TrackingParametersModel> {
        override fun createFromParcel(parcel: Parcel) = TrackingParametersModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<TrackingParametersModel>(size)
    }
}
