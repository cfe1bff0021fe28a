package app.constraints

import w7.TagFormatter

/**
 * Log tag for the battery-charging tracker, built with TagFormatter's shared prefix.
 */
object BatteryChargingLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("BatteryChrgTracker")
}
