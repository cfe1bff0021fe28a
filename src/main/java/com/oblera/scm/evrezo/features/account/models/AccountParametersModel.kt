/*
 * Body of the account-parameter update, mapped to JSON through the Gson names and made Parcelable
 * by hand. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order: presence flag, then the flag's value, then the origin string.
 */
package com.oblera.scm.evrezo.features.account.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountParametersModel(

    @SerializedName("marketing_push_subscribe")
    val pushSubscribe: Boolean?,
    @SerializedName("marketing_push_subscribe_from")
    val pushSubscribeFrom: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 tells whether the nullable value follows
        pushSubscribe?.let {
            parcel.writeInt(1)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes a single
            // 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(pushSubscribeFrom)
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<AccountParametersModel> {

        override fun createFromParcel(parcel: Parcel): AccountParametersModel {
            return AccountParametersModel(
                    pushSubscribe = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    pushSubscribeFrom = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountParametersModel?> = arrayOfNulls(size)
    }
}
