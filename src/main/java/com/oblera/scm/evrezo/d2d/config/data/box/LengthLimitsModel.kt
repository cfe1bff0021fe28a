/*
 * Groups optional width, height and length ranges and parcels them by nesting IntegerRangeModel's
 * own format. A presence flag comes before each dimension. CREATOR must therefore read each flag
 * and each nested range in exactly the order the writer used.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import android.os.Parcel
import android.os.Parcelable

data class LengthLimitsModel(
    val width: IntegerRangeModel?,
    val height: IntegerRangeModel?,
    val length: IntegerRangeModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested range writes its own flags and values straight into the same Parcel, with
            // no size or length prefix.
            width.writeToParcel(dest, flags)
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            height.writeToParcel(dest, flags)
        }
        if (length == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            length.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LengthLimitsModel> {
        override fun createFromParcel(parcel: Parcel): LengthLimitsModel {
            return LengthLimitsModel(
                if (parcel.readInt() == 0) null else IntegerRangeModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IntegerRangeModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IntegerRangeModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LengthLimitsModel?> {
            return arrayOfNulls(size)
        }
    }
}
