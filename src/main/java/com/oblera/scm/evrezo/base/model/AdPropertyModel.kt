/*
 * Holds an optional key, value and label, mapped from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel and the Creator use the
 * same string order, so the two must change together.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdPropertyModel(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("label")
    val label: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<AdPropertyModel> {
        override fun createFromParcel(parcel: Parcel): AdPropertyModel {
            // Constructor arguments are evaluated left to right, so the three reads fill key,
            // value and label in the order they were written.
            return AdPropertyModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdPropertyModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Android Parcelable machinery can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdPropertyModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }
}
