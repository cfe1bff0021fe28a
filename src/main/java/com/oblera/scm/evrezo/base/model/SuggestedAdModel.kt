package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This data class model represent single ad item which can be suggested by Ad Suggester API.
 */
data class SuggestedAdModel(
        @SerializedName("list_id")
        val listId: Long?,
        @SerializedName("image_url")
        val imageUrl: String?,
        val price: String?,
        val title: String?,
        @SerializedName("friendly_url")
        val friendlyUrl: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedAdModel> = object : Parcelable.Creator<SuggestedAdModel> {
            // Fields must be read in the same order and format that writeToParcel writes them.
            override fun createFromParcel(source: Parcel): SuggestedAdModel = SuggestedAdModel(
                    if (source.readInt() != 0) source.readLong() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            // Parcelable.Creator requires newArray to return an array of nulls of the given size.
            override fun newArray(size: Int): Array<SuggestedAdModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 as there are no remarkable Objects in this abstracted object.
     *
     * @return 0
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the data of the object into a [Parcel].
     *
     * @param dest Input [Parcel], to put the data of this object into.
     * @param flags indicates if the object is returned as the result of a method call,
     * or just passed as a parameter to it. It is not used at all.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An int marker comes before the nullable Long: 1 means a long follows, 0 means it is null
        // and no long is written.
        if (listId != null) {
            dest.writeInt(1)
            dest.writeLong(listId)
        } else {
            dest.writeInt(0)
        }

        // Nullable strings need no marker because writeString handles null itself.
        dest.writeString(imageUrl)
        dest.writeString(price)
        dest.writeString(title)
        dest.writeString(friendlyUrl)
    }
}
