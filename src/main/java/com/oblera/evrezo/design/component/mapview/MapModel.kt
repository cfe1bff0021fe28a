/*
 * Carries a map point and its title between screens as a Parcelable, such as
 * FullscreenMapActivity's launch extra. writeToParcel writes the point and then the title, and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.oblera.evrezo.design.component.mapview

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

@SuppressLint("ParcelCreator")
class MapModel(val latLng: LatLng, val title: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        latLng.writeToParcel(dest, 0)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapModel> = object : Parcelable.Creator<MapModel> {
            override fun createFromParcel(parcel: Parcel) =
                MapModel(LatLng.CREATOR.createFromParcel(parcel), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MapModel>(size)
        }
    }
}
