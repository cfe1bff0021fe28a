/*
 * Wraps the body of the delivery boxes response: the boxes, any error entries, a status code and a
 * message, all nullable. Its Parcel layout follows BoxModel's. Each list is written as a flag,
 * then a size, then each element, and elements are delegated to BoxModel or ParcelableErrorModel.
 * The constructor must read in the same order that writeToParcel writes.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.oblera.scm.evrezo.base.model.ParcelableErrorModel

data class BoxResponseModel(
    val boxes: List<BoxModel>?,
    val errors: List<ParcelableErrorModel>?,
    @SerializedName("status_code")
    val statusCode: Int?,
    val message: String?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<BoxModel>(size).apply {
                repeat(size) { add(BoxModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<ParcelableErrorModel>(size).apply {
                repeat(size) { add(ParcelableErrorModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (boxes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it comes back as an empty list
            // rather than null.
            parcel.writeInt(boxes.size)
            for (box in boxes) {
                box.writeToParcel(parcel, flags)
            }
        }
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(parcel, flags)
            }
        }
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoxResponseModel> {
        override fun createFromParcel(parcel: Parcel): BoxResponseModel {
            return BoxResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BoxResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
