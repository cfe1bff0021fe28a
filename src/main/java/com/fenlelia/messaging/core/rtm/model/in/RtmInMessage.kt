/*
 * Holds the sender and recipient JIDs of an incoming message and derives user ids from them on
 * each read.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import jid.userIdFromJid

internal class RtmInMessage(val fromJid: String? = null, val toJid: String? = null) : RtmMessage {
    private val hasFromJid: Boolean
        get() = !fromJid.isNullOrBlank()

    private val hasFromUserId: Boolean
        get() = !fromUserId.isBlank()

    val fromUserId: String
        get() = userIdFromJid(fromJid)

    /**
     * True only when fromJid is non-blank and its derived user id is non-blank.
     */
    val hasFromJidAndFromUserId: Boolean
        get() = hasFromJid && hasFromUserId

    val toUserId: String
        get() = userIdFromJid(toJid)
}
