package app.constraints

import w7.TagFormatter

/**
 * Log tag for the base constraint tracker, built with TagFormatter's prefix.
 */
object ConstraintTrackerLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("ConstraintTracker")
}
