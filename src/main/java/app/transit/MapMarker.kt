/*
 * Carries a map position and a title between Android components as a Parcelable, writing the
 * LatLng and then the title and reading them back in that order.
 */
package app.transit

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class MapMarker(val latLng: LatLng, val title: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(latLng, flags)
            writeString(title)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapMarker> = object : Parcelable.Creator<MapMarker> {
            override fun createFromParcel(parcel: Parcel): MapMarker {
                // Reads must follow the write order; a null LatLng or title fails the non-null
                // assertion and throws.
                return MapMarker(
                    parcel.readParcelable(LatLng::class.java.classLoader)!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MapMarker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
