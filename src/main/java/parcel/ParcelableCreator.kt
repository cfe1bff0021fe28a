package parcel

import android.os.Parcel
import android.os.Parcelable
import app.pricefilter.PriceRange

/**
 * A Parcelable creator shared by several classes, chosen by [kind]: 9 reads a [PriceRange].
 */
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Reads min before max, the order PriceRange.writeToParcel writes them.
        9 -> PriceRange(source.readString().orEmpty(), source.readString().orEmpty())
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        9 -> arrayOfNulls<PriceRange>(size)
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as Array<T?>
}
