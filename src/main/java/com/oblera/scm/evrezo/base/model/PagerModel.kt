/*
 * Holds pagination values that Gson fills from the JSON names in the annotations, and lets them
 * pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one layout. For each of the seven fields, in declaration order, there is an int flag,
 * followed by the value only when the flag is 1. Both sides must keep the same field order,
 * because a mismatch shifts every later read onto the wrong field.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PagerModel(
    @SerializedName("first_page")
    val firstPage: Int? = null,
    @SerializedName("previous_page")
    val previousPage: Int? = null,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("last_page")
    val lastPage: Int? = null,
    @SerializedName("current_page")
    val currentPage: Int? = null,
    @SerializedName("page_count")
    val pageCount: Int? = null,
    @SerializedName("page_size")
    val pageSize: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PagerModel> {
            override fun createFromParcel(parcel: Parcel?): PagerModel {
                // Each argument reads a flag and, only if the flag is non-zero, reads the value
                // next. For example, the ints 0, 1, 3 give firstPage null and previousPage 3. A
                // null parcel makes every field null.
                return PagerModel(
                    if (parcel?.readInt() == 0) null else parcel?.readInt(),
                    if (parcel?.readInt() == 0) null else parcel?.readInt(),
                    if (parcel?.readInt() == 0) null else parcel?.readInt(),
                    if (parcel?.readInt() == 0) null else parcel?.readInt(),
                    if (parcel?.readInt() == 0) null else parcel?.readInt(),
                    if (parcel?.readInt() == 0) null else parcel?.readInt(),
                    if (parcel?.readInt() == 0) null else parcel?.readInt()
                )
            }

            override fun newArray(size: Int): Array<PagerModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    // Each value is written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A non-null value writes 1 and then the value, so currentPage 3 writes 1, 3, while null
        // writes only 0. These blocks follow the order in which createFromParcel reads.
        with(firstPage) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
        with(previousPage) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
        with(nextPage) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
        with(lastPage) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
        with(currentPage) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
        with(pageCount) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
        with(pageSize) {
            this?.let { parcel?.writeInt(1) } ?: parcel?.writeInt(0)
            this?.let { parcel?.writeInt(it) }
        }
    }

    override fun describeContents(): Int = 0
}
