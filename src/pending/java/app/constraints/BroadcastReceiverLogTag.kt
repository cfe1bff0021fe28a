package app.constraints

import w7.TagFormatter

/**
 * Log tag for the broadcast-receiver constraint tracker, built with TagFormatter's prefix.
 */
internal object BroadcastReceiverLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
