/*
 * Holds a labelled, described group of member entries that Gson fills from JSON through the
 * SerializedName keys and that Android passes between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: label, description, then
 * the member list. Any new field therefore needs a matching step in both places, or every later
 * read goes out of line.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdParameterGroupModel(

        @SerializedName("label")
        val label: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("members")
        val members: List<AdParameterGroupMemberModel>? = null

) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdParameterGroupModel> = object : Parcelable.Creator<AdParameterGroupModel> {
            override fun createFromParcel(source: Parcel) = AdParameterGroupModel(source)
            override fun newArray(size: Int) = arrayOfNulls<AdParameterGroupModel>(size)
        }
    }

    // A null list is stored as a 0 flag; otherwise a 1 flag, the size and the items.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null
            else List(source.readInt()) { AdParameterGroupMemberModel.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeString(description)
        if (members == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(members.size)
            members.forEach { it.writeToParcel(this, flags) }
        }
    }
}
