/*
 * Models an incoming typing indicator for an item, passing JID checks through to the wrapped
 * RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal class RtmComposingInMessage private constructor(
        val itemId: String?,
        val rtmInMessage: RtmInMessage,
        val isTyping: Boolean
) : RtmMessage {

    /**
     * The only non-private constructor, so code outside the class always passes non-null values.
     */
    internal constructor(fromJid: String, toJid: String, itemId: String, composing: Boolean) : this(itemId, RtmInMessage(fromJid, toJid), composing)

    val hasFromJidAndFromUserId: Boolean
        get() = rtmInMessage.hasFromJidAndFromUserId

    val hasItemId: Boolean
        get() = !itemId.isNullOrBlank()
}
