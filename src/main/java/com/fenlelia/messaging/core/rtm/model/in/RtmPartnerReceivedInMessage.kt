/*
 * Models an incoming notice that a partner received a message, keeping URI, direction, text and
 * conversation id beside the JIDs.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal class RtmPartnerReceivedInMessage(
        val message: String?,
        val direction: String?,
        val messageUri: String,
        val conversationId: String?,
        val rtmInMessage: RtmInMessage
) : RtmMessage {

    internal constructor(fromJid: String?, toJid: String?, direction: String?, messageUri: String, message: String?, conversationId: String?) : this(message, direction, messageUri, conversationId, RtmInMessage(fromJid, toJid))

    /**
     * messageUri is non-null, so this only rejects empty or whitespace text.
     */
    val hasMessageUri: Boolean
        get() = !messageUri.isBlank()
}
