package com.fenlelia.messaging.core.location.data.datasource.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * longName is required. types may be null, and writeStringArray with createStringArray carries a
 * null array through as null.
 */
internal class LocationApiResultAddressComponentItem(
    @SerializedName("long_name")
    val longName: String,
    @SerializedName("types")
    val types: Array<String>?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order must match createFromParcel: longName first, then types.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.apply {
            writeString(this@LocationApiResultAddressComponentItem.longName)
            writeStringArray(this@LocationApiResultAddressComponentItem.types)
        }
    }

    class Creator : Parcelable.Creator<LocationApiResultAddressComponentItem> {
        override fun createFromParcel(parcel: Parcel): LocationApiResultAddressComponentItem =
            LocationApiResultAddressComponentItem(
                longName = parcel.readString()!!,
                types = parcel.createStringArray(),
            )

        override fun newArray(size: Int): Array<LocationApiResultAddressComponentItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationApiResultAddressComponentItem> = Creator()
    }
}
