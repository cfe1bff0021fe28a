/*
 * Saved search entry holding its id, query text, display name, ad count and notification flag,
 * made Parcelable so it can be passed between Android components.
 */
package search

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.q_2

data class PresentableSavedSearch(
    val queryId: Int,
    val queryString: String,
    val queryName: String,
    val adsCount: Int,
    val isNotificationEnabled: Boolean
) : BaseSearch(), Parcelable {

    /**
     * Fields are written in declaration order, with the boolean stored as 1 or 0; whatever reads
     * the parcel must use this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(queryId)
        parcel.writeString(queryString)
        parcel.writeString(queryName)
        parcel.writeInt(adsCount)
        parcel.writeInt(if (isNotificationEnabled) 1 else 0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PresentableSavedSearch> =
            q_2<PresentableSavedSearch>(4) as Parcelable.Creator<PresentableSavedSearch>
    }
}
