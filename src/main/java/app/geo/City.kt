/*
 * City record that can be written to an Android Parcel or Java-serialized.
 */
package app.geo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import parcel.ParcelCreator

data class City(
    val id: Int?,
    val zipcode: Int,
    val regionId: Int,
    val name: String,
    val geoId: Int
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id is written as a flag, 0 when absent or 1 when present, followed by the
        // value; readers must follow this field order.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeInt(zipcode)
        dest.writeInt(regionId)
        dest.writeString(name)
        dest.writeInt(geoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = ParcelCreator(25)
    }
}
