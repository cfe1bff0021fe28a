/*
 * Internal prefixed log tag, built once through WorkManager's tagWithPrefix helper.
 */
package app.constraints

import androidx.work.Logger as TagFormatter

internal object BroadcastReceiverLogTag {
    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
