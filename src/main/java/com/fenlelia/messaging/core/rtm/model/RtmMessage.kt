package com.fenlelia.messaging.core.rtm.model

/**
 * A real-time event of the messaging library: what the XMPP connection hands to the event bus
 * (XmppConnectionAgent.processPacket posts it) and what the RTM in-messages implement.
 */
internal interface RtmMessage
