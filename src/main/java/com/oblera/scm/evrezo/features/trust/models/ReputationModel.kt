/*
 * Wraps an optional FeedbackModel under the JSON key "feedback" and parcels it by writing a
 * presence flag followed by that model's own parcel layout.
 */
package com.oblera.scm.evrezo.features.trust.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReputationModel(
        @SerializedName("feedback")
        val feedback: FeedbackModel?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (feedback != null) {
                writeInt(1)
                // The nested model is written inline with no class name, so the reader has to call
                // FeedbackModel.CREATOR directly rather than a generic readParcelable.
                feedback.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<ReputationModel> {
        override fun createFromParcel(source: Parcel): ReputationModel = ReputationModel(
                source.run { if (readInt() != 0) FeedbackModel.CREATOR.createFromParcel(source) else null }
        )
        override fun newArray(size: Int): Array<ReputationModel?> = arrayOfNulls(size)
    }
}
