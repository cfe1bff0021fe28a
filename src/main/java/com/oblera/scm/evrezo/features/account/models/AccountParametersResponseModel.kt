/*
 * Response to a request for account parameters, mapped from JSON through the Gson names and also
 * writable to a Parcel. Fields are written one by one and read back in the same order, so a change
 * on one side must be matched on the other. The nested parameters and each error are written by
 * their own writeToParcel and read by their own CREATOR, so their layouts become part of this one.
 */
package com.oblera.scm.evrezo.features.account.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.ParcelableErrorModel

data class AccountParametersResponseModel(

    @SerializedName("params")
    val parameters: AccountParametersModel?,
    val errors: List<ParcelableErrorModel>?,
    @SerializedName("status_code")
    val statusCode: Int?,
    val message: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a 1 or 0 presence flag
        parameters?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        errors?.let { list: List<ParcelableErrorModel> ->
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read; two errors
            // write 1, 2, then both errors.
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        statusCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<AccountParametersResponseModel> {

        override fun createFromParcel(parcel: Parcel): AccountParametersResponseModel {
            return AccountParametersResponseModel(
                    parameters = if (parcel.readInt() != 0) {
                        AccountParametersModel.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    errors = if (parcel.readInt() != 0) {
                        mutableListOf<ParcelableErrorModel>().apply {
                            val size = parcel.readInt()
                            (size downTo 1).forEach {
                                add(ParcelableErrorModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    },
                    statusCode = if (parcel.readInt() != 0) parcel.readInt() else null,
                    message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountParametersResponseModel?> = arrayOfNulls(size)
    }
}
