package app.savedsearch3

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreator

data class SavedSearch(
    val queryId: Int,
    val queryString: String,
    val queryName: String,
    val adsCount: Int,
    val isNotificationEnabled: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reader must take the fields back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(queryId)
        dest.writeString(queryString)
        dest.writeString(queryName)
        dest.writeInt(adsCount)
        // The flag is stored as an int, 1 or 0.
        dest.writeInt(if (isNotificationEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSearch> = ParcelableCreator(25)
    }
}
