/*
 * Holds the lower and upper price bounds as strings, where an empty string means that bound is
 * unset, and writes them to a Parcel as min then max.
 */
package app.pricefilter

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

/**
 * Represents a minimum/maximum interval with optional bounds.
 */
data class PriceRange(val min: String = "", val max: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceRange> = ParcelableCreator(9)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.min)
        dest.writeString(this.max)
    }
}
