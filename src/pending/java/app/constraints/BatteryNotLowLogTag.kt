package app.constraints

import w7.TagFormatter

/**
 * Log tag for the battery-not-low tracker, built with TagFormatter's prefix.
 */
object BatteryNotLowLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("BatteryNotLowTracker")
}
