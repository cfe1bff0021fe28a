/*
 * Holds one parcel-shop locker read from JSON through Gson field names, formats its address and
 * opening hours for display, and carries it between Android components as a Parcelable.
 * writeToParcel writes six strings and then the opening list behind a presence flag. Creator reads
 * them back in the same order, and getArray rebuilds each day through LockerDay.CREATOR. Both
 * sides must change together, or every later field is read from the wrong place.
 */
package com.oblera.scm.evrezo.d2d.lockers.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class Locker(
    @field:JsonName("pclshopid") val shopId: String?,
    @field:JsonName("name") val name: String?,
    @field:JsonName("zipcode") val zipCode: String?,
    @field:JsonName("city") val city: String?,
    @field:JsonName("address") var street: String?,
    @field:JsonName("info") var information: String?,
    @field:JsonName("opening") val opening: List<LockerDay>?
) : Parcelable {

    /**
     * Only null parts are dropped, so zip "28001", city null and street "Gran Via 1" give "28001,
     * Gran Via 1". An empty string is kept and still gets a separator, and all-null parts give "".
     */
    fun getFullAddress() = listOfNotNull(zipCode, city, street).joinToString(", ")

    /** The opening days, one a line, beside [getOpeningTimesText] (the buyer's delivery form shows them in two columns). */
    val openingDaysText: String
        get() = opening.orEmpty().joinToString("\n") { it.day.orEmpty() }

    /** Each day's opening hours, one a line, [closedText] for a day without hours. */
    fun getOpeningTimesText(closedText: String) =
        opening.orEmpty().joinToString("\n") { day -> day.open?.takeIf { it.isNotBlank() } ?: closedText }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(shopId)
            writeString(name)
            writeString(zipCode)
            writeString(city)
            writeString(street)
            writeString(information)

            // This flag layout, with the size written only after a 1, must match what getArray
            // reads.
            if (opening == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(opening.size)
                // Each day is written inline with no marker of its own, so the reader must decode
                // exactly opening.size days.
                for (day in opening) {
                    day.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<Locker> {
        /**
         * The constructor arguments follow the order writeToParcel used: shopId, name, zipCode,
         * city, street, information.
         */
        override fun createFromParcel(parcel: Parcel) = Locker(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            getArray(parcel)
        )

        override fun newArray(size: Int): Array<Locker?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Locker> = Creator()

        // A leading 0 marks a missing opening list, otherwise the size and the days follow.
        private fun getArray(parcel: Parcel) = if (parcel.readInt() == 0) {
            null
        } else {
            val length = parcel.readInt()
            // A stored size of 0 gives an empty list, not null.
            mutableListOf<LockerDay>().apply {
                repeat(length) {
                    add(LockerDay.CREATOR.createFromParcel(parcel))
                }
            }
        }
    }
}
