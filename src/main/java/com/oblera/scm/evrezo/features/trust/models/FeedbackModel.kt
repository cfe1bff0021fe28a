/*
 * Holds the feedback score and count that Gson reads from the "overallScore" and "receivedCount"
 * keys, and flattens them into a Parcel so the model can pass between Android components.
 */
package com.oblera.scm.evrezo.features.trust.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedbackModel(
        @SerializedName("overallScore")
        val overallScore: Double?,

        @SerializedName("receivedCount")
        val receivedCount: Int?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as an int flag: 1 followed by the value when present, or 0
     * alone when null. A score of 4.5 with no count writes 1, 4.5, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (overallScore != null) {
                writeInt(1)
                writeDouble(overallScore)
            } else {
                writeInt(0)
            }
            if (receivedCount != null) {
                writeInt(1)
                writeInt(receivedCount)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<FeedbackModel> {
        /**
         * Reads flags and values in exactly the order writeToParcel wrote them, and any nonzero
         * flag means a value follows.
         */
        override fun createFromParcel(source: Parcel): FeedbackModel = FeedbackModel(
                source.run { if (readInt() != 0) readDouble() else null  },
                source.run { if (readInt() != 0) readInt() else null }
        )
        override fun newArray(size: Int): Array<FeedbackModel?> = arrayOfNulls(size)
    }
}
