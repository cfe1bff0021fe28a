/*
 * Holds one log tag, built with WorkManager's Logger prefix helper.
 */
package app.constraints2

import androidx.work.Logger

object ConstraintTrackingTags {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
