package app.constraints

import w7.TagFormatter

/**
 * Log tag for the storage-not-low tracker, built with TagFormatter's prefix.
 */
object StorageNotLowLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("StorageNotLowTracker")
}
