/*
 * Carries an ad's contact information group through a Parcel by hand. An int flag of 1 or 0 says
 * whether the group follows, so createFromParcel reads the flag first and only then the group's
 * fields.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The parameter groups of an ad; its converter reads only the contact
 * information group.
 */
data class AdParameterGroupMapModel(
        @SerializedName("contact_info")
        val contactInfo: AdParameterGroupModel? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdParameterGroupMapModel> = object : Parcelable.Creator<AdParameterGroupMapModel> {
            override fun createFromParcel(source: Parcel) = AdParameterGroupMapModel(
                    if (source.readInt() == 0) null else AdParameterGroupModel.CREATOR.createFromParcel(source))
            override fun newArray(size: Int) = arrayOfNulls<AdParameterGroupMapModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With a null group, only the 0 is written, and the reader then skips
        // AdParameterGroupModel's creator.
        dest.writeInt(if (contactInfo == null) 0 else 1)
        contactInfo?.writeToParcel(dest, flags)
    }
}
