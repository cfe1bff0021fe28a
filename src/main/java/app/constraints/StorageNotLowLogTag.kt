/*
 * Single log tag string produced once by WorkManager's Logger.tagWithPrefix.
 */
package app.constraints

import androidx.work.Logger as TagFormatter

object StorageNotLowLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("StorageNotLowTracker")
}
