/*
 * Exposes a prefixed log tag created once through WorkManager's Logger.
 */
package app.constraints

import androidx.work.Logger as TagFormatter

object BatteryNotLowLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("BatteryNotLowTracker")
}
