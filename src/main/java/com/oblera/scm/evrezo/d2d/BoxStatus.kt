/*
 * Sealed parcelable hierarchy of box states, each holding its raw status string.
 */
package com.oblera.scm.evrezo.d2d

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class BoxStatus(val status: String): Parcelable {
    companion object {
        /**
         * Null or unrecognised strings map to NoStatus, never null; for example, "removed" gives
         * NoStatus, not RemovedStatus.
         */
        fun statusConverter(status: String?) =
            when(status){
                "active" -> ActiveStatus
                "in_progress"-> InProgressStatus
                "finished" -> FinishedStatus
                "box_removed" -> RemovedStatus
                "pending_confirm" -> PendingConfirmStatus
                "pending_review" -> PendingReviewStatus
                else -> NoStatus
            }
    }
}
