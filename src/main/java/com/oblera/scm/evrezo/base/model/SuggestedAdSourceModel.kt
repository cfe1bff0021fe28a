package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This data class model represents the source of suggested ads and a [Map] which contains custom
 * Key-Value pairs in it.
 *
 * @param name could be null, which holds the source's name.
 * @param transactionId couLd be null, backends transaction Id related to API call.
 * @param queryParams could be null, can contain additional string - string pairs.
 */
data class SuggestedAdSourceModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("queryParams")
    val queryParams: Map<String, String>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedAdSourceModel> =
            object : Parcelable.Creator<SuggestedAdSourceModel> {

                // This mirrors writeToParcel: name, transactionId, a presence int, then the size
                // and that many key/value pairs.
                override fun createFromParcel(source: Parcel): SuggestedAdSourceModel {

                    val name = source.readString()
                    val transactionId = source.readString()
                    @Suppress("UNCHECKED_CAST")
                    val queryParams =
                        if (source.readInt() != 0) {
                            val size = source.readInt()
                            // LinkedHashMap keeps entries in the written order, and size is only
                            // its initial capacity. A size of 0 gives an empty range and an empty
                            // map.
                            val map = LinkedHashMap<String?, String?>(size)
                            (1..size).forEach { _ ->
                                map[source.readString()] = source.readString()
                            }
                            // The unchecked cast does not inspect entries, so null strings read
                            // here stay in the map.
                            map as Map<String, String>
                        } else {
                            null
                        }

                    return SuggestedAdSourceModel(name, transactionId, queryParams)
                }

                override fun newArray(size: Int): Array<SuggestedAdSourceModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(transactionId)
        // The 1/0 marker lets a null map be told apart from an empty one. For example, {"a":"b"}
        // is written as 1, 1, "a", "b".
        if (queryParams != null) {
            dest.writeInt(1)
            dest.writeInt(queryParams.size)
            queryParams.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
