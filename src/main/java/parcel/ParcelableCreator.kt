package parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.MultiCheckboxItem
import app.orders2.OrderActionType
import app.orders2.OrderPayload
import app.orders2.OrderType
import app.pricefilter.PriceRange
import app.savedsearch3.SavedSearch

/**
 * A Parcelable creator shared by several classes, chosen by [kind]: 9 reads a [PriceRange], 16 an
 * [OrderPayload], 25 a [SavedSearch],
 * 24 a [MultiCheckboxItem].
 */
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Reads min before max, the order PriceRange.writeToParcel writes them.
        9 -> PriceRange(source.readString().orEmpty(), source.readString().orEmpty())
        // The order SavedSearch.writeToParcel writes them; the flag is an int, 1 or 0.
        25 -> SavedSearch(source.readInt(), source.readString()!!, source.readString()!!, source.readInt(), source.readInt() != 0)
        // In OrderPayload.writeToParcel's order: a 0/1 flag before each nullable number and the action.
        16 -> OrderPayload(
            OrderType.valueOf(source.readString()!!),
            if (source.readInt() == 0) null else OrderActionType.valueOf(source.readString()!!),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
        )
        // Key, value, the checked flag as 1 or 0, zip code: MultiCheckboxItem.writeToParcel's order.
        24 -> MultiCheckboxItem(source.readString()!!, source.readString()!!, source.readInt() != 0, source.readString()!!)
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        9 -> arrayOfNulls<PriceRange>(size)
        25 -> arrayOfNulls<SavedSearch>(size)
        16 -> arrayOfNulls<OrderPayload>(size)
        24 -> arrayOfNulls<MultiCheckboxItem>(size)
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as Array<T?>
}
