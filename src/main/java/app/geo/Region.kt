/*
 * Region record with an id and a name, writable to an Android Parcel or Java-serialized.
 */
package app.geo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import parcel.ParcelCreator

data class Region(val id: Int, val name: String) : Parcelable, Serializable {

    /**
     * Writes id then name; the reading side must take them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = ParcelCreator(26)
    }
}
