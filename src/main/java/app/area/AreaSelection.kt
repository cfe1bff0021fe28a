/*
 * A Parcelable holder for an optional regionId, cityGsid and distance string. writeToParcel writes
 * a 0 or 1 presence flag before each nullable int, then the string. For example, regionId 5,
 * cityGsid null and distance "10" write 1, 5, 0, "10".
 */
package app.area

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.q_2 as ParcelCreator

data class AreaSelection(
    val regionId: Int?,
    val cityGsid: Int?,
    val distance: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (regionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(regionId)
        }

        if (cityGsid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityGsid)
        }

        dest.writeString(distance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AreaSelection> = ParcelCreator(25)
    }
}
