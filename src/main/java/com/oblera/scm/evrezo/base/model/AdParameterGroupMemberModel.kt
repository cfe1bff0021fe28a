/*
 * Holds one parameter group member as Gson reads it and copies it through a Parcel field by field.
 * The Parcel constructor reads back in exactly the order writeToParcel writes: name, label, value,
 * type, then order.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One member of an ad's parameter group, with the fields its converter
 * reads.
 */
data class AdParameterGroupMemberModel(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("value")
        val value: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("order")
        val order: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdParameterGroupMemberModel> = object : Parcelable.Creator<AdParameterGroupMemberModel> {
            override fun createFromParcel(source: Parcel) = AdParameterGroupMemberModel(source)
            override fun newArray(size: Int) = arrayOfNulls<AdParameterGroupMemberModel>(size)
        }
    }

    /**
     * order is read with readValue, so a null order survives the round trip; readInt could not
     * carry a null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    /**
     * Any change to the order of the writes below must be matched in the Parcel constructor, since
     * the values carry no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(label)
        writeString(value)
        writeString(type)
        // writeValue writes a type tag with the Int, or a null marker, and that is what readValue
        // expects.
        writeValue(order)
    }
}
