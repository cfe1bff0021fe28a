/*
 * Models an incoming notice that a partner was blocked or unblocked, keeping sender and recipient
 * JIDs in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import jid.userIdFromJid

internal class RtmBlockedUserInMessage(
        val partnerId: String?,
        val isBlocked: Boolean,
        val rtmInMessage: RtmInMessage
) : RtmMessage {

    val blockedUserId: String
        get() = userIdFromJid(partnerId)

    /**
     * False when the id derived from partnerId is empty or only whitespace.
     */
    val hasBlockedUserId: Boolean
        get() = !blockedUserId.isNullOrBlank()

    internal constructor(fromJid: String?, toJid: String?, partnerId: String?, isBlocked: Boolean) : this(partnerId, isBlocked, RtmInMessage(fromJid, toJid))
}
