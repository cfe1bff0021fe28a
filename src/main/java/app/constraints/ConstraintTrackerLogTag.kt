/*
 * Shared log tag, prefixed by WorkManager's Logger on first access.
 */
package app.constraints

import androidx.work.Logger as TagFormatter

object ConstraintTrackerLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("ConstraintTracker")
}
