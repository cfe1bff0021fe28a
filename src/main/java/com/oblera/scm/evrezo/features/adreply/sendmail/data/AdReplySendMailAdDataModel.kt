/*
 * Carries the ad being replied to between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the fields in the same order (listId, subject, categoryId, messageType,
 * level2SiteName), because a Parcel holds no field names.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.data

import android.os.Parcel
import android.os.Parcelable

import com.oblera.scm.evrezo.empty

data class AdReplySendMailAdDataModel(
    val listId: Long,
    val subject: String?,
    val categoryId: Int?,
    val messageType: String,
    val level2SiteName: String = String.empty()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdReplySendMailAdDataModel> = object : Parcelable.Creator<AdReplySendMailAdDataModel> {
            override fun createFromParcel(input: Parcel): AdReplySendMailAdDataModel {
                return with(input) {
                    AdReplySendMailAdDataModel(
                        listId = readLong(),
                        subject = readString(),
                        categoryId = if (readInt() != 0) readInt() else null,
                        messageType = readString(),
                        level2SiteName = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<AdReplySendMailAdDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.apply {
            writeLong(listId)
            writeString(subject)
            // A nullable Int is written as a presence flag followed by its value: categoryId 7
            // becomes 1 then 7, and null becomes a lone 0. createFromParcel reads the second int
            // only when the flag is nonzero.
            if (categoryId != null) {
                writeInt(1)
                writeInt(categoryId)
            } else {
                writeInt(0)
            }
            writeString(messageType)
            writeString(level2SiteName)
        }
    }
}
