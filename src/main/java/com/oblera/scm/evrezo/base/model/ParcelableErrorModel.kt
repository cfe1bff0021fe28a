/*
 * Carries an optional field name, message and code for an error, each defaulting to null, so it
 * can be passed through an Android Parcel.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableErrorModel(val field: String? = null,
                                val message: String? = null,
                                val code: String? = null): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<com.oblera.scm.evrezo.base.model.ParcelableErrorModel> {
            // Reads the three strings in the order writeToParcel writes them: field, message,
            // code. Changing either order would put values into the wrong properties.
            override fun createFromParcel(parcel: Parcel): com.oblera.scm.evrezo.base.model.ParcelableErrorModel =
                    com.oblera.scm.evrezo.base.model.ParcelableErrorModel(parcel.readString(),
                            parcel.readString(),
                            parcel.readString())

            override fun newArray(size: Int): Array<com.oblera.scm.evrezo.base.model.ParcelableErrorModel?> = kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(field)
            writeString(message)
            writeString(code)
        }
    }


}
