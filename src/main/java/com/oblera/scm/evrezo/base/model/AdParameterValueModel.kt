/*
 * Holds a parameter's key, value and label from the backend and parcels them as three plain
 * strings. createFromParcel reads them back in the same key, value, label order.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One value of an ad parameter, as the backend sends it.
 */
data class AdParameterValueModel(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("value")
        val value: String? = null,
        @SerializedName("label")
        val label: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdParameterValueModel> = object : Parcelable.Creator<AdParameterValueModel> {
            override fun createFromParcel(source: Parcel) =
                    AdParameterValueModel(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<AdParameterValueModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Swapping any two writes would swap those fields on the reading side, because the strings
        // carry no names.
        writeString(key)
        writeString(value)
        writeString(label)
    }
}
