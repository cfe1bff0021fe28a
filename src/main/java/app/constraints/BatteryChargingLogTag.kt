/*
 * Holds one log tag built by WorkManager's Logger.tagWithPrefix, computed once.
 */
package app.constraints

import androidx.work.Logger as TagFormatter

object BatteryChargingLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("BatteryChrgTracker")
}
