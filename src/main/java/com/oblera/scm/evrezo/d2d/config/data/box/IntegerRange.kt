/*
 * Holds an optional lower and upper integer bound and passes it through a Parcel, writing each
 * bound as a presence flag followed by its value.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import android.os.Parcel
import android.os.Parcelable

data class IntegerRange(
	val min: Int?,
	val max: Int?,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each bound is written as flag 1 then the value, or flag 0 alone, so null min with max 5
		// writes 0, 1, 5.
		if (min != null) {
			parcel.writeInt(1)
			parcel.writeInt(min)
		} else {
			parcel.writeInt(0)
		}
		if (max != null) {
			parcel.writeInt(1)
			parcel.writeInt(max)
		} else {
			parcel.writeInt(0)
		}

	}

	@Suppress("DEPRECATION")
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IntegerRange> {
			// Reads back in the same order as writeToParcel, and any nonzero flag means a value
			// follows.
			override fun createFromParcel(parcel: Parcel) = IntegerRange(
				min = if (parcel.readInt() != 0) parcel.readInt() else null,
				max = if (parcel.readInt() != 0) parcel.readInt() else null,
			)

			override fun newArray(size: Int) = arrayOfNulls<IntegerRange>(size)
		}
	}
}
