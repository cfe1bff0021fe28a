/*
 * Holds a plain key, value and label triple with no JSON annotations, passed between Android
 * components as a Parcelable. Its three strings are written and read in the same order, and Parcel
 * string writes accept null, so each field can round-trip as null.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class AdParameterValueDomainModel(
    val key: String? = null,
    val value: String? = null,
    val label: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdParameterValueDomainModel> =
            object : Parcelable.Creator<AdParameterValueDomainModel> {
                override fun createFromParcel(source: Parcel) = AdParameterValueDomainModel(source)
                override fun newArray(size: Int) = arrayOfNulls<AdParameterValueDomainModel>(size)
            }
    }

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * This order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(value)
        writeString(label)
    }
}
