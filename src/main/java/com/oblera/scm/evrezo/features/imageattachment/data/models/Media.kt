/*
 * Holds one media item that Gson fills from JSON keys such as mime_type and extension_name, and
 * lets it be passed in a Parcel. Every field is a nullable string, and only id can be read outside
 * the class. writeToParcel writes the seven fields in declaration order, and CREATOR builds them
 * back by position, so the two lists must change together.
 */
package com.oblera.scm.evrezo.features.imageattachment.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonAlias

data class Media(
    @field:JsonAlias("media")
    private val media: String?,

    @field:JsonAlias("mime_type")
    private val mimeType: String?,

    @field:JsonAlias("extension_name")
    private val extensionName: String?,

    @field:JsonAlias("size")
    private val size: String?,

    @field:JsonAlias("url")
    private val url: String?,

    @field:JsonAlias("id")
    val id: String?,

    @field:JsonAlias("order")
    private val order: String?
) : Parcelable {

    companion object {
        // Reads the fields back in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                // The constructor takes arguments by position, so the seventh string read becomes
                // order. A null written by writeString comes back as null, so fields missing from
                // the JSON stay null after the round trip.
                return Media(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // The platform uses this when it unparcels typed arrays, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(media)
        dest.writeString(mimeType)
        dest.writeString(extensionName)
        dest.writeString(size)
        dest.writeString(url)
        dest.writeString(id)
        dest.writeString(order)
    }
}
