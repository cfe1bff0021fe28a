/*
 * Models an incoming presence change, turning the available flag into a status string and checking
 * the sender JID.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal data class RtmPresenceInMessage(
        val isAvailable: Boolean,
        val rtmInMessage: RtmInMessage
) : RtmMessage {

    val hasFromJid: Boolean get() = !rtmInMessage.fromJid.isNullOrBlank()
    /**
     * Here a whitespace-only user id counts as present, unlike RtmInMessage's blank check.
     */
    val hasFromUserId: Boolean get() = rtmInMessage.fromUserId.isNotEmpty()
    val hasUserStatus: Boolean get() = userStatus.isNotEmpty()

    internal constructor(fromJid: String, toJid: String, isAvailable: Boolean) : this(isAvailable, RtmInMessage(fromJid, toJid))

    /**
     * For example, isAvailable false yields disconnected.
     */
    val userStatus: String
        get() = if (isAvailable) "connected" else "disconnected"
}
