/*
 * Describes a contact block with a description, a label and an optional list of RenroNorType
 * entries read from JSON key "members", and makes it Parcelable. The list is written as a presence
 * flag, then a count, then each entry inline through RenroNorType's own writer, and
 * createFromParcel reads it back in that exact order.
 */
package com.oblera.scm.evrezo.model.submodels

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.model.SubDataModel

data class RenroNorInfo(
    val description: String?,
    val label: String?,
    @SerializedName("members")
    val contactTypes: List<RenroNorType>?
) : SubDataModel, Parcelable {

    /**
     * True only when some entry has type "phone" and tracked exactly true; a null list, an empty
     * list or a null tracked value gives false, so entries [email tracked, phone untracked] give
     * false.
     */
    fun isTracked(): Boolean {
        return contactTypes?.any { it.type == "phone" && it.tracked == true } ?: false
    }

    companion object CREATOR : Creator<RenroNorInfo> {
        override fun createFromParcel(parcel: Parcel): RenroNorInfo {
            return RenroNorInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()!=0) {
                    // This count is the one written by writeToParcel, and each loop pass consumes
                    // exactly one entry's fields from the shared parcel.
                    val size = parcel.readInt()
                    val list = ArrayList<RenroNorType>(size)
                    for (i in 0 until size) {
                        list.add(RenroNorType.createFromParcel(parcel))
                    }
                    list
                }
                else null
            )
        }

        override fun newArray(size: Int): Array<RenroNorInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(label)
        if (contactTypes!=null) {
            dest.writeInt(1)
            dest.writeInt(contactTypes.size)
            for (contactType in contactTypes) {
                contactType.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
