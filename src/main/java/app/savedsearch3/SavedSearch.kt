package app.savedsearch3

import app.ads3.AdCategory
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters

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

    /** The listing's names for the saved search (ListingViewModel matches its current search with them). */
    val id: Int get() = queryId

    val isNotificationOn: Boolean get() = isNotificationEnabled

    fun getSearchString(): String = queryString

    /** The category the saved query searches in (its "cg"; 0 when it names none). */
    val category: AdCategory
        get() = AdCategory(SearchParameters.fromQueryString(queryString).values["cg"]?.firstOrNull()?.value?.toLongOrNull() ?: 0L, "", false)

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
