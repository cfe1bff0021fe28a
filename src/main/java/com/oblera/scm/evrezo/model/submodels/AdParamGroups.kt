/*
 * Wraps an optional RenroNorInfo, read from JSON key "contact_info", and makes it Parcelable. A
 * leading int flag, 1 for present and 0 for null, comes before RenroNorInfo's own fields.
 * createFromParcel reads that flag, then hands the same parcel to RenroNorInfo.createFromParcel,
 * so the read and write orders of both classes must stay in step.
 */
package com.oblera.scm.evrezo.model.submodels

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.model.SubDataModel

data class AdParamGroups(
    @SerializedName("contact_info")
    val contactInfo: RenroNorInfo?
) : SubDataModel, Parcelable {

    companion object CREATOR : Creator<AdParamGroups> {
        override fun createFromParcel(parcel: Parcel): AdParamGroups {
            return AdParamGroups(
                if (parcel.readInt()!=0) RenroNorInfo.createFromParcel(parcel)
                else null
            )
        }
        override fun newArray(size: Int): Array<AdParamGroups?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (contactInfo!=null) {
            dest.writeInt(1)
            // Written inline without a length, so reading must consume exactly what RenroNorInfo
            // wrote.
            contactInfo.writeToParcel(dest, 0)
        }
        else {
            // For null only the flag is written, so nothing for this field follows it in the
            // parcel.
            dest.writeInt(0)
        }
    }
}
