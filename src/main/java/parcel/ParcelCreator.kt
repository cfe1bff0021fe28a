package parcel

import android.os.Parcel
import android.os.Parcelable
import app.geo.City
import app.geo.Region

/**
 * The Parcelable creator of the geo models, chosen by [kind]: 25 reads a [City], 26 a [Region].
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // In City.writeToParcel's order: a 0/1 flag before the nullable id.
        25 -> City(if (source.readInt() == 0) null else source.readInt(), source.readInt(), source.readInt(), source.readString()!!, source.readInt())
        // Reads id before name, the order Region.writeToParcel writes them.
        26 -> Region(source.readInt(), source.readString().orEmpty())
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        25 -> arrayOfNulls<City>(size)
        26 -> arrayOfNulls<Region>(size)
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as Array<T?>
}
